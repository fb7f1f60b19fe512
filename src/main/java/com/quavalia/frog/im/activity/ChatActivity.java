/*
 * Hosts a one-to-one chat screen: it loads stored messages into a shared list shown by
 * ChatAdapter, pages older ones in on pull-down, and reloads the visible page on each start unless
 * a returning activity result turned that off. Outgoing text, faces, images, contact cards and
 * voice recordings go to background runnables, and messages leave by broadcast to the IM service.
 * Broadcasts from that service add incoming messages, mark send success or failure by list
 * position, and refresh after downloads. The chat partner lives in the static
 * TApplication.imManager, set in initViews and cleared in onDestroy. initListeners finds the views
 * and builds the adapter, and initData then attaches listeners to those views.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.ChatAdapter;
import com.quavalia.frog.im.adapter.IconTextAdapter;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.AudioRecorder;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.image.NotificationHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class ChatActivity extends BaseActivity implements OnPullRefreshListener
{
    
    /**
     * Count of extra ten-message pages loaded by pull-down; onStart turns it into the page size to
     * reload, so a restart shows as many messages as before.
     */
    public int                      pageIndex                  = 0;
    /** 历史聊天消息对象集合 */
    public ArrayList<ChatShowBean>  messages;
    /** 自定义List对象 */
    protected PullToRefreshListView listView;
    /** 标题栏 */
    protected TitleView             titleView;
    private ImageButton             faceButton, moreButton;
    /** 输入框 */
    protected CustomEditText        inputEditText;
    protected Button                sendButton;
    /** 语音录制布局 */
    protected View                  recordView;
    protected ImageView             voiceButtonImage, volumeImage, secondVolumeImage;
    protected TextView              voiceHintText, durationText;
    protected ImageButton           voiceToggleButton;
    protected FaceView              faceView;
    /** 菜单图片和文字 */
    protected GridView              faceGrid;
    protected int[]                 menuIconIds;
    protected String[]              menuLabels;
    /**
     * canSend gates sendMessage and sendMessageAsync, which show a toast instead of sending when
     * it is false. hasUserName is set when the partner has a nickname and stops
     * createAndSendMessage from overwriting the username.
     */
    protected boolean               canSend, hasUserName;
    /**
     * When false, the next onStart skips reloading; onActivityResult clears it, and a result for
     * request 14 may set it again.
     */
    private boolean                 shouldReload               = true;
    /**
     * Number of messages requested on a full reload; grows as pages are added, e.g. pageIndex 2
     * gives 30.
     */
    private int                     pageSize                   = 10;
    /**
     * Ensures the list jumps to the newest message only after the first full load, not after later
     * reloads.
     */
    private boolean                 initialLoaded              = false;
    /**
     * Static, so isForeground can be read without an instance; true between onStart and onPause.
     */
    private static boolean          foreground                 = false;
	private IconTextAdapter faceAdapter;
	/** 输入聊天的底部布局 */
	private View bottomBar;
	/**
	 * imagePath keeps the thumbnail path of the last camera photo sent from the preview result.
	 */
	protected String photoPath = "",  imagePath = "";
	
	/** 聊天好友的用户编号 */
	protected String targetUserNo = "";

    /**
     * Receives ChatShowBean objects posted with what 2 by createAndSendMessage.
     */
    public Handler handler = new MessageHandler(this);

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_chat;
    }
    /** 聊天适配器 */
    protected ChatAdapter  chatAdapter;
    /** 语音管理类 */
    protected AudioRecorder     voiceRecorder;
    /***
     * 判断聊天界面是否在前台
     */
    public static boolean isForeground()
    {
        return foreground;
    }
    
    /**
     * Callback for LoadHistoryTask. loadMode 0 replaces the whole list, loadMode 1 puts an older
     * page in front of it; position is the index to scroll back to after that insert. Each mode
     * rebuilds the adapter's time index before notifying, because indexes shift when the list
     * changes.
     */
    public final void onMessagesLoaded(final int loadMode, final int position, final ArrayList<ChatShowBean> list)
    {
        if (loadMode == 0)
        {
            messages.clear();
            messages.addAll(list);
            chatAdapter.buildTimeIndex();
            
            listView.cancelRefresh();
            chatAdapter.notifyDataSetChanged();
            // Scrolling to messages.size() moves past the last row, so the newest message shows.
            if (!initialLoaded)
            {
                ((ListView) listView.getContentView()).setSelection(messages.size());
                initialLoaded = true;
            }
        }
        else if (loadMode == 1)
        {
            // Older messages go at index 0, so every index already in the list moves up by
            // list.size().
            messages.addAll(0, list);
            chatAdapter.buildTimeIndex();
            listView.cancelRefresh();
            chatAdapter.notifyDataSetChanged();

            // Ends the history lock set by loadMessages, so another pull-down can load the next
            // page.
            loading = false;
            ((ListView) listView.getContentView()).setSelection(position - 1);
            // A position of zero or less is treated as "no older messages" and shown as a toast.
            if (position <= 0) AppHelper.showToast(this, getString(R.string.im_no_more));
        }
    }
    
    /**
     * count is the number of messages to fetch; isHistory decides whether the load holds the
     * loading lock until onMessagesLoaded mode 1 clears it. Full reloads pass false, so they never
     * block a later pull-down.
     */
    protected void loadMessages(int loadMode, final int count, final boolean isHistory)
    {
        // Drops the call while a history page is still loading, so two pages cannot be prepended
        // at once.
        if (loading) return;
        loading = isHistory;
        new LoadHistoryTask(this, TApplication.threadPool, loadMode, count);
    }
    
    /**
     * Handles three IM service actions: a new message, the result of a send, and a finished
     * download. Any other action only reaches the base class.
     */
    @Override
    protected void handleBroadcast(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.quavalia.frog.im.service.IMService.getmessage"))
        {
            String dialogId = intent.getStringExtra(getString(R.string.intent_key_data_id));
            String message = intent.getStringExtra(getString(R.string.intent_message_body));
            String messageType = intent.getStringExtra(getString(R.string.intent_message_type));
            String sendUserNo = intent.getStringExtra(getString(R.string.intent_message_userno));
            
            String username = intent.getStringExtra(getString(R.string.intent_message_from_name));
            String dropType = intent.getStringExtra(getString(R.string.intent_message_type));
            String account = intent.getStringExtra(getString(R.string.intent_message_from));
            String sendUserNick = intent.getStringExtra(getString(R.string.intent_key_chatobject_nick));
            
            String filePath = "";
            // Only message types "3" and "2" carry a file path extra; for the rest the path stays
            // empty.
            if ("3".equals(messageType) || "2".equals(messageType))
            {
                filePath = intent.getStringExtra(getString(R.string.intent_key_imgnote));
            }
            // Arguments are passed in this order on purpose: the message type goes into the
            // dropType parameter and the second type read goes into userNo.
            createAndSendMessage(message, messageType, username, dropType, dialogId, account, sendUserNick, sendUserNo, filePath);
        }
        else if (intent.getAction().equals("com.quavalia.frog.im.service.IMService.send_message_response"))
        {
            // The position is the list index sent with the request key in sendMessageToService; -1
            // when missing, which the range checks below skip.
            int position = intent.getIntExtra(getString(R.string.intent_message_position), -1);
            Logger.log("聊天记录位置==〉〉"+position + "===" + messages.size());
            boolean isSuccess = intent.getBooleanExtra(getString(R.string.intent_send_response), true);
            Logger.log("发送结果返回==〉〉"+isSuccess);
            if (isSuccess)
            {
                // Sets status "1" on the list item and then stores the same status for its message
                // id in the background, so the screen and the store agree.
                if (position >= 0 && position < messages.size())
                {
                    messages.get(position).setSendStatus("1");
                    sendLocalMessage("1", messages.get(position).getMessageId());
                }
            }
            else
            {
                if (position >= 0 && position < messages.size())
                {
                    messages.get(position).setSendStatus("2");
                    sendLocalMessage("2", messages.get(position).getMessageId());
                }
                
                // On failure the last message in the list is also marked "2", even when the
                // position was out of range.
                if (messages.size() > 0) messages.get(messages.size() - 1).setSendStatus("2");
                AppHelper.showToast(this, getString(R.string.im_send_failed));
            }
            chatAdapter.notifyDataSetChanged();
        }
        else if (intent.getAction().equals("com.quavalia.frog.im.service.IMService.downloadfinish"))
        {
            // Only a true code extra refreshes the list; a false one leaves it as is.
            boolean finished = intent.getExtras().getBoolean(getString(R.string.intent_key_code));
            if (finished) chatAdapter.notifyDataSetChanged();
        }
        super.handleBroadcast(context, intent);
    }
    
    /**
     * Adds a message at the end and records its index in the adapter's time index. Keys are the
     * creation time at minute level, so only the first message of each minute gets an entry: two
     * messages at 10:05 map to the index of the first.
     */
    protected final void appendMessage(ChatShowBean chat)
    {
        messages.add(chat);
        String date = DateUtils.reformatDate(chat.getCreateTime(), "yyyy-MM-dd HH:mm");
        if (!chatAdapter.timeIndex.containsKey(date))
        {
        	chatAdapter.timeIndex.put(date, messages.size() - 1);
        }
        ((ListView) listView.getContentView()).setSelection(messages.size());
        chatAdapter.notifyDataSetChanged();
    }
    
    /**
     * Handles a face picked from the panel by group. Stickers are sent at once as type "14", emoji
     * are only put into the input box as an inline image, and images are sent as type "3" while a
     * separate thread copies the file.
     */
    protected final void sendFaceMessage(FaceBean faceResource)
    {
        if (FaceView.GROUP_STICKER.equals(faceResource.getGroup()))
            sendInBackground(faceResource.getName(), "14", "0", "");
        else if (FaceView.GROUP_EMOJI.equals(faceResource.getGroup()))
        {
            // The emoji is scaled to 20dp square so it matches the line height in the input box.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), faceResource.getResId());
            bitmap = Bitmap.createScaledBitmap(bitmap, AppUtils.dip2px(this, 20.0f), AppUtils.dip2px(this, 20.0f), true);
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            String tempText = faceResource.getName();
            SpannableString spannableString = new SpannableString(tempText);
            spannableString.setSpan(imageSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEditText.append(spannableString);
        }
        else if (FaceView.GROUP_IMAGE.equals(faceResource.getGroup()))
        {
            sendInBackground(faceResource.getName(), "3", "0", "");
            final String tempPath = faceResource.getName();
            // Copying runs on its own thread, so the send above does not wait for it.
            new Thread(new CopyFileRunnable(this, tempPath)).start();
        }
    }
    
    /**
     * Runs MarkReadRunnable in the background with the given message text; initChatView passes the
     * partner's message from imManager.
     */
    protected final void loadRemoteMessage(String message)
    {
        AppUtils.execute(new MarkReadRunnable(this, message));
    }
    
    /**
     * Sends a file through SendFileRunnable when canSend is true, passing height, path, username,
     * type and the send flag; otherwise shows the create-dialog failure toast.
     */
    public final void sendMessageAsync(String filePath, int width, int height, boolean send, int messageType, String username)
    {
        if (canSend) AppUtils.execute(new SendFileRunnable(this, height, filePath, username, messageType, send, 1));
        else
            AppHelper.showToast(this, getString(R.string.im_create_dialog_failed));
    }
    
    /**
     * Stores a send status ("1" or "2" in this class) for one message id in the background.
     */
    protected final void sendLocalMessage(String status, String messageId)
    {
        AppUtils.execute(new UpdateSendStatusRunnable(this, status, messageId));
    }



    /**
     * The type argument becomes the position extra of the broadcast, with an empty serial string.
     */
    protected void sendMessage(String message, String username, int type)
    {
        if (canSend) sendMessageToService(message, username, "", type);
        else
            AppHelper.showToast(this, getString(R.string.im_create_dialog_failed));
    }
    
    /**
     * Sends the outgoing message to the IM service by broadcast, with the chat partner from
     * TApplication.imManager. The service answers with send_message_response, and the position
     * sent here comes back so the matching list item can be updated.
     */
    public void sendMessageToService(String message, String dropType, String messageType, int position)
    {
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.IMService.send_message");
        intent.putExtra(getString(R.string.key_message_content), message);
        intent.putExtra(getString(R.string.key_message_type), dropType);
        intent.putExtra(getString(R.string.key_chat_object_info), TApplication.imManager);
        
        // The messageType argument is attached under the serial key only for types "3" and "2";
        // for other types it is dropped.
        if ("3".equals(dropType) || "2".equals(dropType)) intent.putExtra(getString(R.string.key_serial), messageType);

        intent.putExtra(getString(R.string.key_request_code), position);
        sendBroadcast(intent);
    }
    
    /**
     * Every user send in this class goes through here: text, faces, images, voice, camera photos
     * and contact cards, each on the AppUtils executor.
     */
    public void sendInBackground(String message, String messageType, String userNick, String userNo)
    {
        AppUtils.execute(new SendChatMessageRunnable(this, message, messageType, userNick, userNo));
    }
    
    /**
     * Builds a ChatShowBean from broadcast data and posts it to the handler. It does so only when
     * sendUserNo equals the owner number in imManager; any other sender is dropped. It also
     * updates the stored nick and, if no nickname was shown, the username.
     */
    protected void createAndSendMessage(String message, String dropType, String username, String userNo, String dialogId, String account, String sendUserNick,
            String sendUserNo, String filePath)
    {
        ChatShowBean chat = new ChatShowBean();
        if (sendUserNo.equals(TApplication.imManager.getOwnerNo()))
        {
            TApplication.imManager.setNick(sendUserNick);
            // Skipped once the title came from a nickname, so the account does not replace it.
            if (!hasUserName) TApplication.imManager.setUsername(account);
            chat.setUserNo(sendUserNo);
            chat.setIsMine("0");
            chat.setPortrait(TApplication.imManager.getPortrait());
            chat.setMessage(message);
            chat.setSendStatus("1");
            chat.setMessageType(dropType);
            chat.setUsername(username);
            chat.setDialogId("0");
            chat.setCreateTime(String.valueOf(DateUtils.now()));
            // For types "3" and "2" the file path is stored with setOwnerNo on the chat bean.
            if ("3".equals(dropType) || "2".equals(dropType)) chat.setOwnerNo(filePath);
            if (dialogId != null) chat.setId(dialogId);

            // Runs NotifyUpdateRunnable before the bean is posted to the UI handler.
            saveDraft(userNo);
            AppUtils.sendMessage(handler, 2, chat);
        }
    }
    
    /**
     * Loads the chat partner into the static imManager before initListeners reads it in
     * initChatView.
     */
    @Override
    protected void initViews()
    {
        Bundle bundle = getIntent().getExtras();
        TApplication.imManager = AppUtils.loadChatObjectInfo();
        if (bundle != null)
        {
            bundle.getBoolean(getString(R.string.im_forward), false);
            targetUserNo = bundle.getString(getString(R.string.im_user_no));
        }
    }
    
    /**
     * Runs NotifyUpdateRunnable for the given user number on the AppUtils executor.
     */
    protected final void saveDraft(String userNo)
    {
           AppUtils.execute(new NotifyUpdateRunnable(this, userNo));
    }
    
    /**
     * Finds every view and resets the send and load flags. initChatView must run last, because it
     * needs titleView, listView and imManager to be set.
     */
    @Override
    protected final void initListeners()
    {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (PullToRefreshListView) findViewById(R.id.message_listview);
        
        moreButton = (ImageButton) findViewById(R.id.more_btn);
        voiceToggleButton = (ImageButton) findViewById(R.id.voice_toggle_btn);
        faceButton = (ImageButton) findViewById(R.id.action_btn);
        inputEditText = (CustomEditText) findViewById(R.id.input_et);
        sendButton = (Button) findViewById(R.id.send_btn);
        bottomBar = this.findViewById(R.id.rl_bottom);
        recordView = findViewById(R.id.voice_panel_layout);
        voiceButtonImage = (ImageView) findViewById(R.id.voice_imageview);
        volumeImage = (ImageView) findViewById(R.id.volume_imageview);
        secondVolumeImage = (ImageView) findViewById(R.id.second_volume_imageview);
        voiceHintText = (TextView) findViewById(R.id.info_textview);
        durationText = (TextView) findViewById(R.id.duration_textview);
        faceGrid = (GridView) findViewById(R.id.menu_panel_layout);
        faceView = (FaceView) findViewById(R.id.expression_view);
        voiceRecorder = new AudioRecorder();
        
        shouldReload = true;
        loading = false;
        canSend = true;
        hasUserName = false;
        
        // Sets the title and the adapter and starts MarkReadRunnable for the partner.
        initChatView();
    }
    
    /**
     * Attaches listeners to the views found in initListeners; one ChatInputClickListener serves
     * the send, voice-toggle and more buttons.
     */
    @Override
    protected final void initData()
    {
        titleView.showBackButton();
        
        initTitleRightButton();
        faceButton.setOnClickListener(new ActionClickListener(this));
        
        ((ListView) listView.getContentView()).setOnScrollListener(new ListScrollListener(this));
        listView.setRefreshListener(this);
        
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        inputEditText.setPasteListener(new ClipboardPasteListener(this));
        
        this.recordView.setOnTouchListener(new HideEmojiPanelOnTouchListener(this));
        this.bottomBar.setOnTouchListener(new ConsumeTouchListener(this));
        this.faceGrid.setOnItemClickListener(new AttachmentMenuItemClickListener(this));
        
        final ChatInputClickListener touchListener = new ChatInputClickListener(this);
        sendButton.setOnClickListener(touchListener);
        voiceToggleButton.setOnClickListener(touchListener);
        moreButton.setOnClickListener(touchListener);
        
        this.voiceButtonImage.setOnTouchListener(new ChatTouchListener(this));
        this.voiceRecorder.setListener(new VoiceStateListener(this));
        this.faceView.setOnItemSelectedCallback(new ChatItemClickListener(this));
        this.faceView.setOnItemLongSelectedCallback(new EmojiSelectListener(this));
        this.faceView.setDeleteClickListener(new DeleteKeyClickListener(this));
        this.inputEditText.setOnClickListener(new HidePanelClickListener(this));
        this.listView.setOnTouchListener(new HidePanelTouchListener(this));
        this.inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
        this.listView.setScrollListener(new ScrollLoadListener(this));
    }
    
    /**
     * Consumes every Enter key event. Non-empty text is sent as type "1" and the input is cleared;
     * otherwise a toast asks for content. The soft keyboard is hidden only when the input method
     * is active.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            String text = inputEditText.getText().toString();
            if (!g.a(text))
            {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                
                sendInBackground(text, "1", "0", "");
                inputEditText.setText("");
            }
            else
                AppHelper.showToast(this, getString(R.string.im_chat_not_null));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Set by loadMessages for history loads and cleared in onMessagesLoaded mode 1; onPullDown
     * reads it to refuse a second page while one is loading.
     */
    private boolean loading;
    
    @Override
    protected final void loadData()
    {
    }
    
    /**
     * Each pull-down asks for ten older messages and counts one more page. While a page is still
     * loading, it shows the "no more" toast instead.
     */
    @Override
    public final void onPullDown()
    {
        if (!loading)
        {
            pageIndex++;
            loadMessages(1, 10, true);
        }
        else
        {
            AppHelper.showToast(this, getString(R.string.im_no_more));
        }
    }
    
    @Override
    public final void onPullUp()
    {
    }

    protected void initTitleRightButton()
    {
        titleView.setRightImageButton(R.drawable.title_more_selector, new OpenUserInfoClickListener(this));
    }
    
    /**
     * Sets the attachment menu icons and labels, shows the nickname in the title or the id when
     * the nickname is empty, then builds the adapter and binds it to the list.
     */
    protected void initChatView()
    {
        menuIconIds = new int[] { R.drawable.attachment_pickcamera_button, R.drawable.attachment_takephoto_button, R.drawable.attachment_sharecontact_button };
        menuLabels = getResources().getStringArray(R.array.chat_menu_array);
        
        // 昵称为空则显示ID
        if (TextUtils.isEmpty(TApplication.imManager.getNick()))
            titleView.setTitle(TApplication.imManager.getId());
        else
        {
            // Marking the name as known stops createAndSendMessage from replacing the username
            // later.
            titleView.setTitle(TApplication.imManager.getNick());
            hasUserName = true;
        }
        initAdapter();
        
        ((ListView) listView.getContentView()).setAdapter(chatAdapter);
        loadRemoteMessage(TApplication.imManager.getMessage());
        
    }
    
    /**
     * The same messages list is handed to ChatAdapter, so every later change to messages shows in
     * the list once the adapter is notified.
     */
    protected void initAdapter()
    {
        messages = new ArrayList<ChatShowBean>();
        chatAdapter = new ChatAdapter(this, messages, false, listView);
    }
    
    /**
     * Shows the attachment menu grid and hides the face view. Its adapter is built once, on the
     * first call, and reused after that.
     */
    protected final void showFacePanel()
    {
        faceGrid.setVisibility(View.VISIBLE);
        faceView.setVisibility(View.GONE);
        if (faceAdapter == null)
        {
            faceAdapter = new IconTextAdapter(this, menuIconIds, menuLabels);
            faceGrid.setAdapter(faceAdapter);
        }
    }
    
    /**
     * Resets the voice panel to the first volume frame of each image and a zero duration before
     * recording.
     */
    protected final void showVoicePanel()
    {
        recordView.setVisibility(View.VISIBLE);
        volumeImage.setImageResource(AudioRecorder.volumeFrames[0]);
        secondVolumeImage.setImageResource(AudioRecorder.alternateFrames[0]);
        durationText.setText("0'0\"");
    }
    
    /**
     * Holds the camera photo name between request 11 and request 12, since the file is checked
     * only after the preview returns.
     */
    private String photoFileName = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any returning result turns off the next reload in onStart, so the list keeps its scroll
        // position; only request 14 can set it back.
        shouldReload = false;
        // Request 10 returns a comma-separated path list; each path is sent separately as type
        // "3", e.g. "a.jpg,b.jpg" gives two sends.
        if (10 == requestCode && RESULT_OK == resultCode && data != null)
        {
        	String paths = data.getExtras().getString(getString(R.string.intent_key_image_path));
        	Logger.log("chat==>>"+paths);
        	if(!TextUtils.isEmpty(paths))
        	{
        		String[] path = paths.split(",");
                for (int i= 0; i<path.length; i++) sendInBackground(path[i], "3", "0", "");
        	}
        }
        else if (11 == requestCode && resultCode == RESULT_OK)
        {
            // Request 11 is the camera: the temp capture path and a new timestamp file name go to
            // ImagePreviewActivity, whose result comes back as request 12.
            Bundle bundle = new Bundle();
            photoFileName = System.currentTimeMillis() + ".jpg";
            bundle.putString(getString(R.string.intent_key_image_path), TApplication.tempCameraPath);
            bundle.putString(getString(R.string.intent_key_image_name), photoFileName);
            bundle.putBoolean(getString(R.string.intent_key_isremark), false);
            AppUtils.startActivityForResult(this, ImagePreviewActivity.class, bundle, 12);
        }
        else if (12 == requestCode && RESULT_OK == resultCode)
        {
            // Sends the returned image id with the thumbnail path only if the preview saved a file
            // under imageDir with the name chosen at request 11.
            if (data != null)
            {
                data.getExtras().getString(getString(R.string.intent_key_content));
                String mId = data.getExtras().getString(getString(R.string.intent_key_image));
                File file = new File(TApplication.imageDir + photoFileName);
                if (file.exists())
                {
                    String paths = data.getExtras().getString(getString(R.string.intent_key_thumbnail));
                    sendInBackground(mId, "3", "0", paths);
                    imagePath = paths;
                }
                else
                    AppHelper.showToast(this, getString(R.string.image_file_no_exist));
            }
        }
        else if (14 == requestCode && RESULT_OK == resultCode)
        {
            // Passes the result on to this activity's caller, updates the title when a new session
            // name comes back, and sets reload from the delete flag.
            if (data.getExtras() != null)
            {
                setResult(RESULT_OK, data);
                shouldReload = data.getBooleanExtra(getString(R.string.intent_key_delete), false);
                String chatTitle = data.getStringExtra(getString(R.string.im_session_name));
                if (!g.a(chatTitle)) 
                	titleView.setTitle(chatTitle);
            }
        }
        
        else if (requestMembers == requestCode && RESULT_OK == resultCode)
        {

        	// For each chosen contact a JSON card is built by hand and sent as type "22". Only the
        	// nickname is escaped with JSONObject.quote, and an empty nickname falls back to the
        	// account.
        	ArrayList<ContactBean> list_contactBeans=  (ArrayList<ContactBean>) data.getSerializableExtra(getString(R.string.result));
        	for (int i = 0; i < list_contactBeans.size(); i++) {
        		String message = "{" ;
        		message+= "\"c_user_no\":\""+list_contactBeans.get(i).getUserNo()+"\",";
        		message+= "\"n_user_id\":\""+list_contactBeans.get(i).getUserId()+"\",";
        		if(!TextUtils.isEmpty(list_contactBeans.get(i).getNickName())) {
        			message+= "\"nickName\":"+JSONObject.quote(list_contactBeans.get(i).getNickName())+",";
				}else {
					message+= "\"nickName\":"+JSONObject.quote(list_contactBeans.get(i).getAccount())+",";
				}
        		message+= "\"ofUserImage\":\""+list_contactBeans.get(i).getPortrait()+"\"";
        		message+="}";
        		Logger.logWithTag("分享==>>", "message==>"+message);
        		sendInBackground(message, "22", "0", "");
			}
        }
        super.onActivityResult(requestCode, resultCode, data);
       
    }
    
    /**
     * Request code for the contact picker handled in onActivityResult.
     */
    protected static int requestMembers = 15;
    
    /**
     * Clears the shared chat partner and releases the adapter before the base class tears down.
     */
    @Override
    protected void onDestroy()
    {
        TApplication.imManager = null;
        chatAdapter.release();
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        // Cleared here and set again in onStart, so isForeground is false while the activity is
        // paused.
        foreground = false;
        super.onPause();
    }
    
    @Override
    protected void onResume()
    {
        // Removes the pending notification with this id whenever the chat becomes visible.
        new NotificationHelper().cancelNotification(ChatActivity.this, 19900123);
        super.onResume();
    }
    
    @Override
    protected void onStart()
    {
        foreground = true;
        // Turns loaded pages into a reload size, e.g. pageIndex 2 gives pageSize 30.
        if (pageIndex > 0) pageSize = (pageIndex + 1) * 10;
        if (shouldReload)
        {
            pageIndex = 0;
            loadMessages(0, pageSize, false);
            // After the reload resets pageIndex to 0, the page count is rebuilt from pageSize: 30
            // / 10 - 1 = 2, so later pull-downs go on from the right page.
            pageIndex = (pageSize / 10) - 1;
        }
        super.onStart();
    }
    
    // 用于录音的手势控制
 	@Override
 	public boolean onTouchEvent(MotionEvent event)
 	{
 		// Acts only while the voice button is shown; then every action returns true except an up
 		// event with no recording, which returns false.
 		boolean consumed = false;
 		if (this.voiceButtonImage.isShown())
 		{
 			switch (event.getAction())
 			{
 				case MotionEvent.ACTION_DOWN:
 				{
 					Point locationPoint = new Point((int) event.getX(), (int) event.getY());
 					// Recording starts only when the press is inside 0..width and 0..height of the
 					// voice button.
 					if (event.getX() > 0 && event.getX() < this.voiceButtonImage.getWidth() && event.getY() > 0 && event.getY() < this.voiceButtonImage.getHeight())
 					{
 						this.voiceButtonImage.setImageResource(AudioRecorder.idleFrames[0]);
 						this.voiceHintText.setText(getString(R.string.im_release_end));
 						
 						durationText.setText("0'0\"");
 						this.voiceRecorder.startRecording();
 						// If the recorder did not start, a toast below the title bar tells the
 						// user to check sound recording.
 						if (!voiceRecorder.isStarted()) AppHelper.showToastAt(this, getString(R.string.im_checked_sound_record), 0, Gravity.TOP, 0, titleView.getHeight() + AppUtils.dip2px(this, 20.0f));
 					}
 					break;
 				}
 				case MotionEvent.ACTION_MOVE:
 				{
 					// While dragging, the image and hint show whether letting go here sends or
 					// cancels.
 					if (event.getX() > 0 && event.getX() < this.voiceButtonImage.getWidth() && event.getY() > 0 && event.getY() < this.voiceButtonImage.getHeight())
 					{
 						this.voiceButtonImage.setImageResource(AudioRecorder.idleFrames[0]);
 						this.voiceHintText.setText(getString(R.string.im_release_end));
 					}
 					else
 					{
 						this.voiceButtonImage.setImageResource(R.drawable.press_to_talk_cancel);
 						this.voiceHintText.setText(getString(R.string.im_press_to_talk_cancel_send));
 					}
 					break;
 				}
 				case MotionEvent.ACTION_UP:
 				{
 					this.voiceButtonImage.setImageResource(R.drawable.press_to_talk_off);
 					this.voiceHintText.setText(getString(R.string.im_press_to_talk));
 					// With no recording running, the up event only hides the voice panel.
 					if (!voiceRecorder.isStarted())
 					{
 						this.recordView.setVisibility(View.GONE);
 						return consumed;
 					}
 					else
 					{
 						this.voiceRecorder.stopRecording();
 						// Releasing outside the button bounds stops recording without sending,
 						// which is how a cancel works.
 						if (event.getX() > 0 && event.getX() < this.voiceButtonImage.getWidth() && event.getY() > 0 && event.getY() < this.voiceButtonImage.getHeight())
 						{
 							// Recordings of one second or less are not sent.
 							if (voiceRecorder.getElapsed() > 1 * 1000)
 							{
 								File sendFile = new File(TApplication.voiceDir + voiceRecorder.getFileName());
 								if (sendFile.exists())
 								{
 									long size = sendFile.length();
 									// Integer division allows files up to 1024 KiB plus up to 1023
 									// bytes: 1,049,599 bytes gives 1024 and is sent, 1,049,600
 									// gives 1025 and shows a toast. The elapsed time is passed as
 									// the fourth argument.
 									if (size / 1024 <= 1024) this.sendInBackground(TApplication.voiceDir + voiceRecorder.getFileName(), "2", "0", voiceRecorder.getElapsed() + "");
 									else
 										AppHelper.showToast(this, getString(R.string.image_file_no_exist));
 								}
 							}
 						}
 					}
 					break;
 				}
 			}
 			consumed = true;
 		}
 		return consumed;
 	}
}
