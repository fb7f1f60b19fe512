/*
 * Defines the schema of the per-user database. onCreateDatabase builds every table from scratch,
 * and onUpgradeDatabase brings an older file forward by creating tables and adding the columns
 * that later versions introduced. AppHelper.initDatabase passes this listener when it opens the
 * user database at version 6 and then calls onCreate itself, so the create path can run against a
 * file that already holds these tables. For each table that the upgrade alters, an upgrade from
 * version 1 ends with the same column set as a fresh create, only in a different column order.
 */
package com.quavalia.frog.system.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.DatabaseUpgradeListener;

final class AppDbCallback implements DatabaseUpgradeListener{

	@Override
	public final  void onCreateDatabase(SQLiteDatabase db)
	{
		// Track points keep coordinates, times and flags as varchar, and readers such as
		// ActivityPathDao parse them back.
		db.execSQL("create table if not exists tb_user_activity_path(id integer PRIMARY KEY autoincrement, activity_id varchar, activity_state varchar, latitude varchar, longitude varchar, time varchar, consumetime varchar, mileage varchar, group_id varchar, is_upload varchar, is_valid varchar );");
		db.execSQL("create table if not exists tb_friend(id integer PRIMARY KEY autoincrement, user_id varchar, rosterid varchar, user_info_id varchar, user_jid varchar, username varchar, nickname varchar, nodisturb varchar, remark varchar, realname varchar, sex varchar, portrait varchar, signature varchar, state varchar, is_allow_recommend varchar, type varchar, weight varchar, userNo varchar, coverPhoto varchar);");

		db.execSQL("create table if not exists tb_new_friend(id integer PRIMARY KEY autoincrement, friend_id varchar, friend_nick varchar, friend_username varchar, friend_name varchar, user_jid varchar, friend_sex varchar, friend_portrait varchar, friend_sign varchar, friend_type varchar, source varchar, is_mine varchar, userNo varchar, is_read varchar);");

		db.execSQL("create table if not exists tb_chat_list(id integer PRIMARY KEY autoincrement, message_type varchar, chat_type varchar, chat_id varchar, chat_object_id varchar, chat_object_username varchar, chat_object_nick varchar, chat_object_portrait varchar, last_chat_message varchar, remark varchar, last_time varchar, userNo varchar, chat_stick varchar, not_read varchar);");

		db.execSQL("create table if not exists tb_chat(id integer PRIMARY KEY autoincrement, message_type varchar, chat_object_id varchar, chat_object_nick varchar, chat_object_portrait varchar, message varchar, content varchar, message_time  varchar, is_mine varchar, is_read varchar, send_status varchar, message_source varchar, userNo varchar, isvideoread varchar, send_time varchar);");
		// SQLite gives the declared type long numeric affinity, so integer timestamps are stored
		// as integers.
		db.execSQL("create table if not exists tb_step(id integer PRIMARY KEY autoincrement, step_time long );");

		db.execSQL("create table if not exists tb_steps_sum(id integer PRIMARY KEY autoincrement, steps_date varchar, steps_sum varchar, steps_target varchar, is_upload varchar );");

		// The statement is kept in a variable so that the exact text executed is also logged.
		String friendMessageSql = "create table if not exists tb_friend_message(id integer PRIMARY KEY autoincrement, message_id varchar, send_object_id varchar, nickname varchar, sex varchar, portrait varchar, message varchar, images varchar, praise varchar, signature varchar, send_time varchar, coverPhoto varchar,location_city varchar, isshare varchar, sharetitle varchar, shareurl varchar, sendpoststate varchar, posttype varchar );";
		Logger.log("TB_FRIEND_MESSAGE==>>"+friendMessageSql);
		db.execSQL(friendMessageSql);

		// A fresh create already includes the four comment columns that upgrade case 4 adds with
		// ALTER TABLE.
		db.execSQL(" create table if not exists tb_circle_correlation ( id integer PRIMARY KEY autoincrement, content varchar, time varchar, coverPhoto varchar, portrait varchar, nickname varchar, user_id varchar, userNo varchar, articleid varchar, article_type varchar ,article_content varchar ,is_read varchar, usercommentid varchar ,usercommentname varchar ,usercommentno varchar ,commenttype varchar );");

		db.execSQL("create table if not exists tb_review(id integer PRIMARY KEY autoincrement, message_id varchar, comment_id varchar, user_id varchar, nickname varchar, sex varchar, is_praise varchar, portrait varchar, message varchar, send_time varchar, user_info_id varchar, usercommentid varchar, usercommentname varchar, userCommentPortrait varchar );");

		db.execSQL("create table if not exists tb_praise(id integer PRIMARY KEY autoincrement, praise_id varchar, user_id varchar, user_info_id varchar,nickname varchar, portrait varchar, send_time varchar );");

		// SQLite accepts the words message and images as declared types, and under its affinity
		// rules both get numeric affinity.
		db.execSQL("create table if not exists activitylivechat(id integer PRIMARY KEY autoincrement, activitiesid varchar, nickname varchar, userNo varchar, message message, images images, message_type varchar, portrait varchar, send_time varchar, is_mine varchar, send_status varchar);");

		// association_id is part of the fresh definition; upgrades add it in case 5.
		db.execSQL("create table if not exists tb_group(id integer PRIMARY KEY autoincrement, group_id varchar, group_number varchar, group_name varchar, portrait varchar, group_official varchar, group_describe varchar, group_notice varchar, is_owner varchar, group_max varchar, member_counts varchar, createtime varchar, is_join varchar, group_type varchar , association_id varchar );");

		// isvideoread is part of the fresh definition; upgrades add it in case 3.
		db.execSQL("create table if not exists tb_chat_group(id integer PRIMARY KEY autoincrement, message_type varchar, chat_object_id varchar, chat_object_nick varchar, chat_object_portrait varchar, chat_group_id varchar, chat_group_name varchar, chat_group_number varchar, chat_group_portrait varchar, message varchar, content varchar, message_time  varchar, is_mine varchar, is_read varchar, remark varchar, send_status varchar, userNo varchar, send_time varchar, isvideoread varchar );");

		db.execSQL(" create table if not exists tb_group_notice(id integer PRIMARY KEY autoincrement, group_id varchar, group_number varchar, group_portrait varchar, group_name varchar, friend_id varchar, user_jid varchar, userNo varchar, friend_nick varchar, friend_portrait varchar, type varchar, is_read varchar, is_mine varchar );");

		db.execSQL(" create table if not exists tb_groupalbum_comment ( id integer PRIMARY KEY autoincrement, portrait varchar, nickname varchar, user_id varchar, userNo varchar, time varchar, content varchar, coverPhoto varchar, postid varchar );");

		db.execSQL(" create table if not exists tb_association_notice(id integer PRIMARY KEY autoincrement, apply_for_id varchar, association_id varchar, associtation_name varchar, friend_id varchar, userNo varchar, friend_nick varchar, friend_portrait varchar, type varchar, is_read varchar, content varchar, state varchar );");
	}
	@Override
	public final  void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.log(String.valueOf(oldVersion)+" or "+newVersion);
		// Only forward upgrades do any work: an equal or lower newVersion leaves the schema as it
		// is. The switch enters at the old version, so a version-3 file opened at version 6 runs
		// cases 3, 4 and 5. An oldVersion with no case, such as 6, runs nothing.
		if(newVersion>oldVersion){
			// each step falls through to the later ones
			switch(oldVersion) {
				// Version-1 files get the post table and the group chat table in their early
				// shape, and later cases extend both.
				case 1:
					db.execSQL("create table if not exists tb_friend_message(id integer PRIMARY KEY autoincrement, message_id varchar, send_object_id varchar, nickname varchar, sex varchar, portrait varchar, message varchar, images varchar, praise varchar, signature varchar, send_time varchar, coverPhoto varchar,location_city varchar );");

					db.execSQL("create table if not exists tb_chat_group(id integer PRIMARY KEY autoincrement, message_type varchar, chat_object_id varchar, chat_object_nick varchar, chat_object_portrait varchar, chat_group_id varchar, chat_group_name varchar, chat_group_number varchar, chat_group_portrait varchar, message varchar, content varchar, message_time  varchar, is_mine varchar, is_read varchar, remark varchar, send_status varchar, userNo varchar, send_time varchar);");

					// The three ALTERs share one try. If one throws a SQLException, for instance
					// because the column already exists, the exception is logged and the ALTERs
					// after it in the block are skipped. The upgrade still continues into case 2.
					try {
						db.execSQL("ALTER TABLE tb_friend_message ADD isshare varchar");
						db.execSQL("ALTER TABLE tb_friend_message ADD shareurl varchar");
						db.execSQL("ALTER TABLE tb_friend_message ADD sharetitle varchar");
					} catch (SQLException ex) {
					Logger.log("数据库异常。。。。。。。。。。。。。。。");
					}

				// Version 2 needs no schema change; this case only logs and continues into case 3.
				case 2:
					Logger.log("数据库版本2-3");
				case 3:
					Logger.log("数据库版本3-4");
					db.execSQL(" create table if not exists tb_groupalbum_comment ( id integer PRIMARY KEY autoincrement, portrait varchar, nickname varchar, user_id varchar, userNo varchar, time varchar, content varchar, coverPhoto varchar, postid varchar );");

					// The table is created without the comment columns; case 4 adds them, so a
					// file entering at case 3 also ends up with them.
					db.execSQL(" create table if not exists tb_circle_correlation ( id integer PRIMARY KEY autoincrement, content varchar, time varchar, coverPhoto varchar, portrait varchar, nickname varchar, user_id varchar, userNo varchar, articleid varchar, article_type varchar ,article_content varchar ,is_read varchar );");

					// Unlike case 1, this ALTER and the ones in the later cases are not wrapped in
					// a try, so a SQLException from any of them leaves onUpgradeDatabase.
					db.execSQL("ALTER TABLE tb_chat_group ADD isvideoread varchar");

				case 4:
					// Gives tb_circle_correlation the four comment columns that the fresh create
					// already declares.
					db.execSQL("ALTER TABLE tb_circle_correlation ADD usercommentid varchar");
					db.execSQL("ALTER TABLE tb_circle_correlation ADD usercommentname varchar");
					db.execSQL("ALTER TABLE tb_circle_correlation ADD usercommentno varchar");
					db.execSQL("ALTER TABLE tb_circle_correlation ADD commenttype varchar");
				case 5:
					// tb_group is created without association_id, and the next line adds it to
					// match the fresh definition.
					db.execSQL(" create table if not exists tb_group(id integer PRIMARY KEY autoincrement, group_id varchar, group_number varchar, group_name varchar, portrait varchar, group_official varchar, group_describe varchar, group_notice varchar, is_owner varchar, group_max varchar, member_counts varchar, createtime varchar, is_join varchar, group_type varchar  );");
					db.execSQL("ALTER TABLE tb_group ADD association_id varchar ");

					db.execSQL(" create table if not exists tb_association_notice(id integer PRIMARY KEY autoincrement, apply_for_id varchar, association_id varchar, associtation_name varchar, friend_id varchar, userNo varchar, friend_nick varchar, friend_portrait varchar, type varchar, is_read varchar, content varchar, state varchar );");
					// These are the last two tb_friend_message columns of the fresh definition;
					// case 1 added the share columns earlier in the chain.
					db.execSQL("ALTER TABLE tb_friend_message ADD sendpoststate varchar");
					db.execSQL("ALTER TABLE tb_friend_message ADD posttype varchar");
			}
		}
	}

}
