/*
 * Reads and writes the current user's message tables (tb_friend_message, tb_review, tb_praise,
 * tb_circle_correlation) through a DatabaseHelper that each public method opens with
 * AppHelper.openDatabase for that user number. Most filter values are passed through
 * CryptUtils.encrypt, keyed by the same number, before being compared with stored columns; some
 * message and praise ids are matched as given. The three list methods build a CircleBean for each
 * tb_friend_message row and attach its comments and praises through the private loaders, which
 * reuse the caller's open helper. The save methods insert a row only when their lookup finds none
 * with that id.
 */
package com.quavalia.frog.sns.message;

import android.database.Cursor;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Has no fields, so static and instance methods alike depend only on their arguments, the database
 * and TApplication.dataManager's user number; any instance can be used.
 */
public final class MessageDao
{
  /**
   * Returns one page of up to ten correlation rows of the given type, highest id first; paramInt
   * is the zero-based page number.
   */
  public static ArrayList<UserInfoBean> loadCorrelations(int paramInt, String type)
  {
    // Declared as Object and cast to DatabaseHelper at each use; it is opened for the current user
    // number and closed after the cursor.
    Object localObject = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    // Sixteen projected columns that are read back by name below, so their order in this array
    // does not matter to the mapping.
    String[] arrayOfString = new String[16];

    arrayOfString[0] = "id";
    arrayOfString[1] = "content";
    arrayOfString[2] = "time";
    arrayOfString[3] = "coverPhoto";
    arrayOfString[4] = "portrait";
    arrayOfString[5] = "nickname";
    arrayOfString[6] = "user_id";
    arrayOfString[7] = "userNo";
    arrayOfString[8] = "articleid";
    arrayOfString[9] = "article_type";
    arrayOfString[10] = "article_content";
    arrayOfString[11] = "is_read";
    arrayOfString[12] = "usercommentid";
    arrayOfString[13] = "usercommentname";
    arrayOfString[14] = "usercommentno";
    arrayOfString[15] = "commenttype";

    ArrayList localArrayList = new ArrayList();
    // type is encrypted with the user number as key so it can match article_type values stored the
    // same way. The limit string has the form offset,count, so page 2 gives "20,10": rows 21 to 30
    // in SQLite's limit syntax.
    Cursor localCursor = ((DatabaseHelper)localObject).query("tb_circle_correlation", arrayOfString, "article_type = ?", new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(), type)}, null, null, "id desc ", new StringBuilder(String.valueOf(paramInt * 10)).append(",10").toString());
    while (localCursor.moveToNext())
    {
      UserInfoBean localUserInfoBean = new UserInfoBean();
      // Each column goes into the UserInfoBean setter named on its line, not into a field of the
      // same name, so code that reads these beans must use the matching getters; for example
      // is_read comes back through the company field and commenttype through introduction.
      localUserInfoBean.setHobbyIgnored(localCursor.getString(localCursor.getColumnIndex("id")));
      localUserInfoBean.setEncryptedCity(localCursor.getString(localCursor.getColumnIndex("portrait")));
      localUserInfoBean.setEncryptedSignature(localCursor.getString(localCursor.getColumnIndex("nickname")));
      localUserInfoBean.setEncryptedBirthday(localCursor.getString(localCursor.getColumnIndex("user_id")));
      localUserInfoBean.setHobby(localCursor.getString(localCursor.getColumnIndex("userNo")));
      localUserInfoBean.setEncryptedEmail(localCursor.getString(localCursor.getColumnIndex("time")));
      localUserInfoBean.setEncryptedPhone(localCursor.getString(localCursor.getColumnIndex("content")));
      localUserInfoBean.setEncryptedAddress(localCursor.getString(localCursor.getColumnIndex("coverPhoto")));
      localUserInfoBean.setEncryptedUserName(localCursor.getString(localCursor.getColumnIndex("articleid")));
      localUserInfoBean.setEncryptedNickName(localCursor.getString(localCursor.getColumnIndex("article_type")));
      localUserInfoBean.setEncryptedSex(localCursor.getString(localCursor.getColumnIndex("article_content")));
      localUserInfoBean.setCompany(localCursor.getString(localCursor.getColumnIndex("is_read")));
      localUserInfoBean.setEncryptedSchool(localCursor.getString(localCursor.getColumnIndex("usercommentid")));
      localUserInfoBean.setEncryptedOccupation(localCursor.getString(localCursor.getColumnIndex("usercommentname")));
      localUserInfoBean.setEncryptedPhoto(localCursor.getString(localCursor.getColumnIndex("usercommentno")));
      localUserInfoBean.setIntroduction(localCursor.getString(localCursor.getColumnIndex("commenttype")));
      localArrayList.add(localUserInfoBean);
    }
    // The cursor is closed before the helper that produced it; when no row matches, the loop never
    // runs and an empty list, never null, is returned.
    localCursor.close();
    ((DatabaseHelper)localObject).close();
    return localArrayList;
  }

  /**
   * Returns the tb_review rows whose message_id equals paramString as passed, with no encryption
   * here. It closes the cursor before returning and leaves the caller's helper open.
   */
  private static ArrayList<CommentBean> loadReviews(String paramString, DatabaseHelper paramDatabaseHelper)
  {
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = paramDatabaseHelper.query("tb_review", new String[] { "*" }, "message_id = ? ", new String[] { paramString }, null, null, null, null);
    // The count check only skips the loop on an empty result; moveToNext would stop at once
    // anyway, so the same empty list comes back.
    if (localCursor.getCount() > 0)
    {
      while (localCursor.moveToNext())
      {
        CommentBean localCommentBean = new CommentBean();
        localCommentBean.setEncryptedPostsId(localCursor.getString(localCursor.getColumnIndex("message_id")));
        localCommentBean.setEncryptedCommentId(localCursor.getString(localCursor.getColumnIndex("comment_id")));
        localCommentBean.setEncryptedUserId(localCursor.getString(localCursor.getColumnIndex("user_id")));
        localCommentBean.setEncryptedNickName(localCursor.getString(localCursor.getColumnIndex("nickname")));
        localCommentBean.setEncryptedPortrait(localCursor.getString(localCursor.getColumnIndex("portrait")));
        localCommentBean.setEncryptedCommentContent(localCursor.getString(localCursor.getColumnIndex("message")));
        localCommentBean.setEncryptedCommentTime(localCursor.getString(localCursor.getColumnIndex("send_time")));
        // user_info_id is set after user_id through the same setter, so the bean keeps the
        // user_info_id value.
        localCommentBean.setEncryptedUserId(localCursor.getString(localCursor.getColumnIndex("user_info_id")));
        localCommentBean.setEncryptedUserCommentId(localCursor.getString(localCursor.getColumnIndex("usercommentid")));
        localCommentBean.setEncryptedUserCommentName(localCursor.getString(localCursor.getColumnIndex("usercommentname")));
        localCommentBean.setEncryptedUserCommentPortrait(localCursor.getString(localCursor.getColumnIndex("userCommentPortrait")));
        localArrayList.add(localCommentBean);
      }
    }
    localCursor.close();
    return localArrayList;
  }

  /**
   * Sets sendpoststate to paramString2 on the tb_friend_message rows whose message_id equals
   * paramString1 as given, without encryption.
   */
  public static void updateSendState(String paramString1, String paramString2)
  {
    Object localObject = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    String[] arrayOfString1 = new String[1];
    arrayOfString1[0] = "*";
    Cursor localCursor = ((DatabaseHelper)localObject).query("tb_friend_message", arrayOfString1, "message_id =? ", new String[] { paramString1 }, null, null, null, null);
    // The update runs only when the preceding query found at least one row, so an unknown message
    // id changes nothing.
    if (localCursor.getCount() > 0)
    {
      boolean bool = false;
      String[] arrayOfString2 = new String[1];
      arrayOfString2[0] = "sendpoststate";
      String[] arrayOfString3 = new String[1];
      arrayOfString3[0] = paramString2;
      ((DatabaseHelper)localObject).updateRow(bool, "tb_friend_message", arrayOfString2, arrayOfString3, "message_id =? ", new String[] { paramString1 });
    }
    localCursor.close();
    ((DatabaseHelper)localObject).close();
  }

  /**
   * Returns the tb_praise rows whose praise_id equals paramString as passed. It closes the cursor
   * and leaves the caller's helper open.
   */
  private static ArrayList<PraiseBean> loadPraises(String paramString, DatabaseHelper paramDatabaseHelper)
  {
    ArrayList localArrayList = new ArrayList();
    // praise_id holds a message id here, matched as given without encryption, which is the value
    // savePraises writes into that column.
    Cursor localCursor = paramDatabaseHelper.query("tb_praise", new String[] { "*" }, "praise_id = ? ", new String[] { paramString }, null, null, null, null);
    if (localCursor.getCount() > 0)
    {
      while (localCursor.moveToNext())
      {
        PraiseBean localPraiseBean = new PraiseBean();
        localCursor.getString(localCursor.getColumnIndex("praise_id"));
        localPraiseBean.encryptMessageId();
        localPraiseBean.setEncryptedUserId(localCursor.getString(localCursor.getColumnIndex("user_id")));
        localPraiseBean.setEncryptedNickName(localCursor.getString(localCursor.getColumnIndex("nickname")));
        localPraiseBean.setEncryptedPortrait(localCursor.getString(localCursor.getColumnIndex("portrait")));
        localPraiseBean.setEncryptedPraiseTime(localCursor.getString(localCursor.getColumnIndex("send_time")));
        localArrayList.add(localPraiseBean);
      }
    }
    localCursor.close();
    return localArrayList;
  }

  /**
   * Deletes the tb_friend_message rows whose message_id equals paramString as given; the preceding
   * query makes the delete run only when such a row exists.
   */
  public static void deleteFriendMessage(String paramString)
  {
    DatabaseHelper localDatabaseHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "*";
    Cursor localCursor = localDatabaseHelper.query("tb_friend_message", arrayOfString, "message_id =? ", new String[] { paramString }, null, null, null, null);
    if (localCursor.getCount() > 0)
      localDatabaseHelper.deleteRows(false, "tb_friend_message", "message_id =? ", new String[] { paramString });
    localCursor.close();
    localDatabaseHelper.close();
  }

  /**
   * Sets sendpoststate to paramString on every tb_friend_message row, because both the where
   * clause and its args are passed as null.
   */
  public static void updateAllSendState(String paramString)
  {
    DatabaseHelper localDatabaseHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    boolean bool = false;
    String[] arrayOfString1 = new String[1];
    arrayOfString1[0] = "sendpoststate";
    String[] arrayOfString2 = new String[1];
    arrayOfString2[0] = paramString;
    localDatabaseHelper.updateRow(bool, "tb_friend_message", arrayOfString1, arrayOfString2, null, null);
    localDatabaseHelper.close();
  }

  /**
   * Deletes the tb_review rows for one comment. Unlike the tb_friend_message methods, it encrypts
   * the id with the user number before matching comment_id, once for the existence check and again
   * for the delete.
   */
  public static void removeReview(String paramString)
  {
    DatabaseHelper localDatabaseHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "*";
    Cursor localCursor = localDatabaseHelper.query("tb_review", arrayOfString, "comment_id = ? ", new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString) }, null, null, null, null);
    if (localCursor.getCount() > 0)
      localDatabaseHelper.deleteRows(true, "tb_review", "comment_id = ? ", new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString) });
    localCursor.close();
    localDatabaseHelper.close();
  }

  /**
   * Returns how many correlation rows of the given type have is_read "0"; the count(1) projection
   * yields a single row whose first column is that count.
   */
  public static int countUnread(String paramString)
  {
    DatabaseHelper dataBase = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    // The type is encrypted as in loadCorrelations, while the literal "0" is compared as is; for
    // example, three unread rows of the type give a cursor row holding 3.
    Cursor localCursor = dataBase.query("tb_circle_correlation", new String[] { "count(1)" }, "is_read = ? and article_type = ?", new String[] { "0", CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString) }, null, null, null, null);
    localCursor.moveToFirst();
    int count = 0;
    if (localCursor != null)
    	count = localCursor.getInt(0);
    localCursor.close();
    dataBase.close();
    return count;
  }

  /**
   * Changes is_read from "0" to "1" on the correlation rows of the given type, the same rows
   * countUnread counts, so a later countUnread for that type no longer finds them.
   */
  public static void markArticlesRead(String paramString)
  {
    DatabaseHelper dataBase = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    boolean useTransaction = true;
    String tableName = "tb_circle_correlation";
    String[] updateCols = new String[1];
    updateCols[0] = "is_read";
    String[] updateVals = new String[1];
    updateVals[0] = "1";
    String whereClause = "is_read = ? and article_type = ?";
    String[] whereArgs = new String[2];
    whereArgs[0] = "0";
    // The encrypted type must be built the same way as in countUnread and loadCorrelations, or no
    // row matches.
    whereArgs[1] = CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString);
    dataBase.updateRow(useTransaction, tableName, updateCols, updateVals, whereClause, whereArgs);
  }

  /**
   * Deletes every correlation row of the given type. The type is encrypted the same way as in
   * loadCorrelations.
   */
  public static void clearCorrelations(String paramString)
  {
    DatabaseHelper dataBase = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    dataBase.deleteRows(true, "tb_circle_correlation", "article_type = ? ",
        new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString) });
  }

  /**
   * Deletes, rather than updates, every correlation row whose articleid matches the encrypted
   * paramString, so later loadCorrelations and countUnread calls no longer see those rows.
   */
  public static void markCorrelationRead(String paramString)
  {
    DatabaseHelper dataBase = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    boolean useTransaction = true;
    String tableName = "tb_circle_correlation";
    String whereClause = "articleid = ? ";
    String[] whereArgs = new String[1];
    whereArgs[0] = CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString);
    dataBase.deleteRows(useTransaction, tableName, whereClause, whereArgs);
  }

  /**
   * Returns page paramInt (zero-based, up to ten rows) of all tb_friend_message rows, newest
   * send_time first, each with its comments and praises.
   */
  public final ArrayList<CircleBean> listMessagesByPage(int paramInt)
  {
	  Object localObject = AppHelper.openDatabase(TApplication.dataManager.getUserNo());

    // No filter is applied; page 1 uses the limit "10,10", which selects the second ten rows.
    Cursor localCursor = ((DatabaseHelper)localObject).query("tb_friend_message", new String[] { " * " }, null, null, null, null, "send_time desc ", new StringBuilder(String.valueOf(paramInt * 10)).append(",10").toString());
    ArrayList localArrayList = new ArrayList();
    while (localCursor.moveToNext())
    {
      CircleBean localCircleBean = new CircleBean();
      localCircleBean.setEncryptedPostsId(localCursor.getString(localCursor.getColumnIndex("message_id")));
      localCircleBean.setEncryptedUserId(localCursor.getString(localCursor.getColumnIndex("send_object_id")));
      localCircleBean.setEncryptedNickName(localCursor.getString(localCursor.getColumnIndex("nickname")));
      localCircleBean.setEncryptedSex(localCursor.getString(localCursor.getColumnIndex("sex")));
      localCircleBean.setEncryptedPortrait(localCursor.getString(localCursor.getColumnIndex("portrait")));
      localCircleBean.setEncryptedContent(localCursor.getString(localCursor.getColumnIndex("message")));
      localCircleBean.setEncryptedImages(localCursor.getString(localCursor.getColumnIndex("images")));
      localCircleBean.setPraiseCounts(localCursor.getString(localCursor.getColumnIndex("praise")));
      localCircleBean.setTime(localCursor.getString(localCursor.getColumnIndex("send_time")));
      localCircleBean.setEncryptedSignature(localCursor.getString(localCursor.getColumnIndex("signature")));
      localCircleBean.setCoverPhoto(localCursor.getString(localCursor.getColumnIndex("coverPhoto")));
      // getPostsId is read after setEncryptedPostsId and passed unchanged to the loaders, which
      // match message_id in tb_review and praise_id in tb_praise. Both loaders query through this
      // open helper, so it must stay open for the whole loop, and it is closed only after the
      // cursor.
      localCircleBean.setListComments(loadReviews(localCircleBean.getPostsId(), (DatabaseHelper)localObject));
      localCircleBean.setListPraise(loadPraises(localCircleBean.getPostsId(), (DatabaseHelper)localObject));
      localCircleBean.setEncryptedLocationCity(localCursor.getString(localCursor.getColumnIndex("location_city")));
      localCircleBean.setEncryptedIsShare(localCursor.getString(localCursor.getColumnIndex("isshare")));
      localCircleBean.setEncryptedShareTitle(localCursor.getString(localCursor.getColumnIndex("sharetitle")));
      localCircleBean.setEncryptedShareUrl(localCursor.getString(localCursor.getColumnIndex("shareurl")));
      localArrayList.add(localCircleBean);
    }
    localCursor.close();
    ((DatabaseHelper)localObject).close();
    return localArrayList;
  }

  /**
   * Returns the tb_friend_message rows picked by sendpoststate and posttype, with no paging and no
   * order by, each with its comments and praises.
   */
  public final ArrayList<CircleBean> listUnsentMessages(String paramString)
  {
    Object localObject = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    ArrayList localArrayList = new ArrayList();
    // SQL binds AND before OR, so this matches rows with sendpoststate "1" of any posttype, plus
    // rows with sendpoststate "0" whose posttype equals paramString. For example, a state "1" row
    // of another type is included, but a state "0" row of another type is not.
    Cursor localCursor =  ((DatabaseHelper)localObject).query("tb_friend_message", new String[] { "message_id","send_object_id","nickname","sex","portrait","message","images","praise","signature","send_time","coverPhoto","location_city","isshare","shareurl","sharetitle","sendpoststate","posttype"},"sendpoststate =? or sendpoststate =? and posttype =? ", new String[] { "1", "0", paramString }, null, null, null, null);
    while (localCursor.moveToNext())
    {
    CircleBean localCircleBean = new CircleBean();
    // Unlike the other list methods, the id goes in through setPostsId, and sendpoststate and
    // posttype are copied into the bean's isSend and tag fields.
    localCircleBean.setPostsId(localCursor.getString(localCursor.getColumnIndex("message_id")));
    localCircleBean.setEncryptedUserId(localCursor.getString(localCursor.getColumnIndex("send_object_id")));
    localCircleBean.setEncryptedNickName(localCursor.getString(localCursor.getColumnIndex("nickname")));
    localCircleBean.setEncryptedSex(localCursor.getString(localCursor.getColumnIndex("sex")));
    localCircleBean.setEncryptedPortrait(localCursor.getString(localCursor.getColumnIndex("portrait")));
    localCircleBean.setEncryptedContent(localCursor.getString(localCursor.getColumnIndex("message")));
    localCircleBean.setEncryptedImages(localCursor.getString(localCursor.getColumnIndex("images")));
    localCircleBean.setPraiseCounts(localCursor.getString(localCursor.getColumnIndex("praise")));
    localCircleBean.setTime(localCursor.getString(localCursor.getColumnIndex("send_time")));
    localCircleBean.setEncryptedSignature(localCursor.getString(localCursor.getColumnIndex("signature")));
    localCircleBean.setCoverPhoto(localCursor.getString(localCursor.getColumnIndex("coverPhoto")));
    localCircleBean.setListComments(loadReviews(localCircleBean.getPostsId(), (DatabaseHelper)localObject));
    localCircleBean.setListPraise(loadPraises(localCircleBean.getPostsId(), (DatabaseHelper)localObject));
    localCircleBean.setEncryptedLocationCity(localCursor.getString(localCursor.getColumnIndex("location_city")));
    localCircleBean.setEncryptedIsShare(localCursor.getString(localCursor.getColumnIndex("isshare")));
    localCircleBean.setEncryptedShareUrl(localCursor.getString(localCursor.getColumnIndex("shareurl")));
    localCircleBean.setEncryptedShareTitle(localCursor.getString(localCursor.getColumnIndex("sharetitle")));
    localCircleBean.setIsSend(localCursor.getString(localCursor.getColumnIndex("sendpoststate")));
    localCircleBean.setTag(localCursor.getString(localCursor.getColumnIndex("posttype")));
    localArrayList.add(localCircleBean);
    }
    localCursor.close();
    ((DatabaseHelper)localObject).close();
    Logger.log("getLocMessageList size==>" + localArrayList.size());
    return localArrayList;
  }

  /**
   * Returns page paramInt (up to ten rows) of the messages whose send_object_id equals the
   * encrypted paramString, each with its comments and praises.
   */
  public final ArrayList<CircleBean> listMessagesBySender(String paramString, int paramInt)
  {
    Object localObject = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    String[] arrayOfString1 = new String[1];
    arrayOfString1[0] = "*";
    String[] str1 = new String[1];
    // Only the sender id is encrypted; the paging offset is paramInt * 10, as in
    // listMessagesByPage.
    str1[0] = CryptUtils.encrypt(TApplication.dataManager.getUserNo(), paramString);
    Cursor localCursor = ((DatabaseHelper)localObject).query("tb_friend_message", arrayOfString1, "send_object_id = ?", str1, null, null, "send_time desc", new StringBuilder(String.valueOf(paramInt * 10)).append(",10").toString());
    ArrayList localArrayList = new ArrayList();
    while (localCursor.moveToNext())
    {
      CircleBean localCircleBean = new CircleBean();
      localCircleBean.setEncryptedPostsId(localCursor.getString(localCursor.getColumnIndex("message_id")));
      localCircleBean.setEncryptedUserId(localCursor.getString(localCursor.getColumnIndex("send_object_id")));
      localCircleBean.setEncryptedNickName(localCursor.getString(localCursor.getColumnIndex("nickname")));
      localCircleBean.setEncryptedSex(localCursor.getString(localCursor.getColumnIndex("sex")));
      localCircleBean.setEncryptedPortrait(localCursor.getString(localCursor.getColumnIndex("portrait")));
      localCircleBean.setEncryptedContent(localCursor.getString(localCursor.getColumnIndex("message")));
      localCircleBean.setEncryptedImages(localCursor.getString(localCursor.getColumnIndex("images")));
      localCircleBean.setPraiseCounts(localCursor.getString(localCursor.getColumnIndex("praise")));
      localCircleBean.setTime(localCursor.getString(localCursor.getColumnIndex("send_time")));
      localCircleBean.setEncryptedSignature(localCursor.getString(localCursor.getColumnIndex("signature")));
      localCircleBean.setCoverPhoto(localCursor.getString(localCursor.getColumnIndex("coverPhoto")));
      localCircleBean.setListComments(loadReviews(localCircleBean.getPostsId(), (DatabaseHelper)localObject));
      localCircleBean.setListPraise(loadPraises(localCircleBean.getPostsId(), (DatabaseHelper)localObject));
      localCircleBean.setEncryptedLocationCity(localCursor.getString(localCursor.getColumnIndex("location_city")));
      localCircleBean.setEncryptedIsShare(localCursor.getString(localCursor.getColumnIndex("isshare")));
      localCircleBean.setEncryptedShareUrl(localCursor.getString(localCursor.getColumnIndex("shareurl")));
      localCircleBean.setEncryptedShareTitle(localCursor.getString(localCursor.getColumnIndex("sharetitle")));
      localArrayList.add(localCircleBean);
    }
    // Re-sorts the fetched page in memory with SendTimeComparator, newest parsed time first. The
    // sort only reorders the rows already fetched and never changes which rows the page holds.
    Collections.sort(localArrayList, new SendTimeComparator());
    localCursor.close();
    ((DatabaseHelper)localObject).close();
    return localArrayList;
  }

  /**
   * For each CircleBean, inserts a tb_friend_message row when the lookup finds none. Values come
   * from the bean's getDecrypted getters, plus the praise count, time and cover photo as held.
   */
  public final void saveMessages(ArrayList<CircleBean> paramArrayList)
  {
    DatabaseHelper localDatabaseHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    // This column order must match the value array built for each bean: index 0 is message_id, 9
    // is send_time and 14 is sharetitle.
    String[] arrayOfString = new String[15];
    arrayOfString[0] = "message_id";
    arrayOfString[1] = "send_object_id";
    arrayOfString[2] = "nickname";
    arrayOfString[3] = "sex";
    arrayOfString[4] = "portrait";
    arrayOfString[5] = "message";
    arrayOfString[6] = "images";
    arrayOfString[7] = "praise";
    arrayOfString[8] = "signature";
    arrayOfString[9] = "send_time";
    arrayOfString[10] = "coverPhoto";
    arrayOfString[11] = "location_city";
    arrayOfString[12] = "isshare";
    arrayOfString[13] = "shareurl";
    arrayOfString[14] = "sharetitle";

    Iterator<CircleBean>   localIterator = paramArrayList.iterator();
    while (true)
    {
      // An exhausted iterator, including an empty input list, closes the helper and leaves the
      // loop.
      if (!localIterator.hasNext())
      {
        localDatabaseHelper.close();
        break;
      }
      CircleBean localCircleBean = (CircleBean)localIterator.next();
      String postsId;
      String[] arrayOfValues = new String[15];
      arrayOfValues[0] = localCircleBean.getDecryptedPostsId();
      arrayOfValues[1] = localCircleBean.getDecryptedUserId();
      arrayOfValues[2] = localCircleBean.getDecryptedNickName();
      arrayOfValues[3] = localCircleBean.getDecryptedSex();
      arrayOfValues[4] = localCircleBean.getDecryptedPortrait();
      arrayOfValues[5] = localCircleBean.getDecryptedContent();
      arrayOfValues[6] = localCircleBean.getDecryptedImages();
      arrayOfValues[7] = localCircleBean.getPraiseCounts();
      arrayOfValues[8] = localCircleBean.getDecryptedSignature();
      arrayOfValues[9] = localCircleBean.getTime();
      arrayOfValues[10] = localCircleBean.getCoverPhoto();
      arrayOfValues[11] = localCircleBean.getDecryptedLocationCity();
      arrayOfValues[12] = localCircleBean.getDecryptedIsShare();
      arrayOfValues[13] = localCircleBean.getDecryptedShareUrl();
      arrayOfValues[14] = localCircleBean.getDecryptedShareTitle();
      // Beans without a posts id are skipped before any query, so no row is written for them.
      if (localCircleBean.getPostsId() == null) continue;
      postsId = localCircleBean.getPostsId();
      // Looks up existing rows by the posts id encrypted with the user number; matches are
      // collected only so they can be counted.
      Cursor localCursor = localDatabaseHelper.query("tb_friend_message", new String[] { "*" }, "message_id = ?", new String[] { CryptUtils.encrypt(TApplication.dataManager.getUserNo(), postsId) }, null, null, null, null);
      ArrayList  localArrayList = new ArrayList(); 
      while (true)
      {
        if (localCursor.moveToNext())
        {
          CircleBean localCircleBean2 = new CircleBean();
          localCircleBean2.setEncryptedPostsId(localCursor.getString(localCursor.getColumnIndex("message_id")));
          localArrayList.add(localCircleBean2);
        }
        else
        {
          localCursor.close();
          // insert only messages not yet stored
          if (localArrayList.size() != 0) break;
          // Reached only when the lookup returned no rows; a bean whose id is found leaves the
          // stored row unchanged.
          localDatabaseHelper.insertRow(false, "tb_friend_message", arrayOfString, arrayOfValues);
          break;
        }
      }

 
      }
    }

  /**
   * Inserts a tb_praise row for each PraiseBean whose message id has no praise row yet, writing
   * getMessageId as given into praise_id.
   */
  public final void savePraises(ArrayList<PraiseBean> paramArrayList)
  {
    Object localObject = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
    String[] arrayOfString = new String[6];
    arrayOfString[0] = "praise_id";
    arrayOfString[1] = "user_id";
    arrayOfString[2] = "user_info_id";
    arrayOfString[3] = "nickname";
    arrayOfString[4] = "portrait";
    arrayOfString[5] = "send_time";
     Iterator<PraiseBean>   localIterator = paramArrayList.iterator();
    while (true)
    {
        // An exhausted iterator, including an empty input list, closes the helper and ends the
        // loop.
        if (!localIterator.hasNext())
      {
        ((DatabaseHelper)localObject).close();
        break;
      }
      PraiseBean localPraiseBean = (PraiseBean)localIterator.next();
      // loadPraises reuses this open helper. Any existing row with praise_id equal to the message
      // id skips the bean, so a bean for a message that already has a praise row adds nothing.
      ArrayList localArrayList = loadPraises(localPraiseBean.getMessageId(), (DatabaseHelper)localObject);
      if (localArrayList.size() != 0)
        continue;
      ((DatabaseHelper)localObject).insertRow(true, "tb_praise", arrayOfString, new String[] { localPraiseBean.getMessageId(), localPraiseBean.getDecryptedUserId(), localPraiseBean.getDecryptedUserInfoId(), localPraiseBean.getDecryptedNickName(), localPraiseBean.getDecryptedPortrait(), localPraiseBean.getDecryptedPraiseTime() });
    }
  }
}
