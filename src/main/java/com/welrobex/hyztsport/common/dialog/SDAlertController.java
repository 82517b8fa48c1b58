/*
 * Holds an alert dialog's title, message and button settings and binds them to a fixed two-button
 * layout in the dialog window. JDAlertParams.apply() stores the values first; installContent()
 * then sets the content view and looks up and fills the views, so those calls must come in that
 * order. A button click copies the stored Message for that button and sends it, then always queues
 * a dismiss. The private ButtonHandler receives both: it calls the listener with the dialog and
 * the button constant, then dismisses the dialog.
 */
package com.welrobex.hyztsport.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrobex.hyztsport.R;

import java.lang.ref.WeakReference;

public class SDAlertController {
	protected final Window window;
	private final DialogInterface mDialogInterface;

	private View mView;
	private int mViewLayoutResId;
	protected CharSequence message;
	private CharSequence mTitle;
	private CharSequence mButtonPositiveText;
	private CharSequence mButtonNegativeText;
	private CharSequence mButtonNeutralText;
    private Message mButtonPositiveMessage;
    private Message mButtonNegativeMessage;
    private Message mButtonNeutralMessage;
    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the controller.
     */
    private Handler mHandler;
	private TextView mTitleView;
	private TextView mMessageView;
	private TextView mButtonPositive;
	private TextView mButtonNegative;
	private TextView mButtonNeutral;

	private final Context mContext;
	
	/**
	 * Shared by all buttons; the clicked view is matched against the bound TextViews.
	 */
	private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;
            if (v == mButtonPositive && mButtonPositiveMessage != null) {
                // Message.obtain(copy) leaves the stored message reusable, since a sent message
                // cannot be sent a second time.
                m = Message.obtain(mButtonPositiveMessage);
            } else if (v == mButtonNegative && mButtonNegativeMessage != null) {
                m = Message.obtain(mButtonNegativeMessage);
            } else if (v == mButtonNeutral && mButtonNeutralMessage != null) {
                m = Message.obtain(mButtonNeutralMessage);
            }
            if (m != null) {
                // Queued before the dismiss below, so when both target mHandler the listener runs
                // first.
                m.sendToTarget();
            }

            // Sent even when the button has no message, so every click on a bound button closes
            // the dialog.
            mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, mDialogInterface)
                    .sendToTarget();
        }
    };

	
	protected SDAlertController(Context context, DialogInterface di, Window window) {
		mContext = context;
		mDialogInterface = di;
		this.window = window;
		mHandler = new ButtonHandler(di);
						
		// requestFeature must come before setContentView; the constructor always runs before
		// installContent, so the order holds.
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}
	
	public static final SDAlertController create(Context context, DialogInterface di, Window window) {		
		SDAlertController controller = new SDAlertController(context, di, window);
		return controller;
	}
	
	public void installContent() {
		// selectContentView always returns the two-button layout.
		int contentView = selectContentView();
		window.setContentView(contentView);
		setupView();
	}
	
	/**
	 * Before installContent the view is null, so the text is only stored and later applied by
	 * bindTitle.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		if(mTitleView != null)
		{
			mTitleView.setText(title);
		}
	}
	
	/**
	 * Only stores the text; bindMessage sets it on the view, so it must be called before
	 * installContent.
	 */
	private void setMessage(CharSequence message) {
		this.message = message;
		if(this.message != null)
		{
			this.message = message;
		}
	}
	
    /**
     * With no msg, a listener is wrapped as a message whose what is the button constant, e.g.
     * BUTTON_POSITIVE (-1) with obj set to the listener. With neither, msg stays null and a click
     * only dismisses. Unknown button ids are ignored.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {

        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
            	mButtonPositiveText = text;
                mButtonPositiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
            	mButtonNegativeText = text;
            	mButtonNegativeMessage = msg;
            	break;
            case DialogInterface.BUTTON_NEUTRAL:  
            	mButtonNeutralText = text;
                mButtonNeutralMessage = msg;
                break;
            default:
                break;
        }
    }	
    
    /**
     * Runs right after setContentView, so the views can be found in the window.
     */
    private void setupView() 
    {
    	bindTitle();
    	bindMessage();
    	bindButtons();
    }

    protected void bindTitle() 
    {
    	mTitleView = (TextView)window.findViewById(R.id.tv_title);
    	mTitleView.setText(mTitle);
    }
    
    protected void bindMessage() 
    {
    	mMessageView = (TextView)window.findViewById(R.id.tv_message);
    	mMessageView.setText(message);
    }
    
    protected void bindButtons() 
    {
    	mButtonPositive = (TextView)window.findViewById(R.id.tv_positive);
    	mButtonPositive.setOnClickListener(mButtonHandler);
    	
    	// TextUtils.isEmpty treats null and "" alike, so a button set without text is hidden.
    	if (TextUtils.isEmpty(mButtonPositiveText)) {
    		mButtonPositive.setVisibility(View.GONE);
        } else {
        	mButtonPositive.setText(mButtonPositiveText);
        	mButtonPositive.setVisibility(View.VISIBLE);
        }
    	
    	mButtonNegative = (TextView)window.findViewById(R.id.tv_negative);
    	mButtonNegative.setOnClickListener(mButtonHandler);
    	
    	if (TextUtils.isEmpty(mButtonNegativeText)) {
    		mButtonNegative.setVisibility(View.GONE);
        } else {
        	mButtonNegative.setText(mButtonNegativeText);
        	mButtonNegative.setVisibility(View.VISIBLE);
        }
    }

	
	/**
	 * 选取正确的对话框View
	 */
	private int selectContentView()
	{
		return R.layout.dialog_jdm_alert_two_button;		
	}
	
	/**
	 * Builder-side holder of dialog settings, copied into a controller by apply().
	 */
	public static class JDAlertParams 
	{
		public final Context mContext;
    	public final LayoutInflater mInflater;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public CharSequence mNegativeButtonText;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public DialogInterface.OnClickListener mOnClickListener;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public int mViewSpacingLeft;
        public int mViewSpacingTop;
        public int mViewSpacingRight;
        public int mViewSpacingBottom;
        public int mViewCornerRadius;
        public boolean mCancelable;
        
        public JDAlertParams(Context context) 
        {
        	mContext = context;
        	// Dialogs are cancelable unless the builder turns this off.
        	mCancelable = true;
        	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        /**
         * Null fields are skipped, so the controller keeps its own values for them. A button with
         * text but no listener gets a null message and a click on it only dismisses.
         */
        public void apply(SDAlertController dialog) 
        {
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
			
            if(mMessage != null)
            {
            	dialog.setMessage(mMessage);
            }

            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText,
                        mPositiveButtonListener, null);
            }

            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText,
                        mNegativeButtonListener, null);
            }
            
            if (mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText,
                        mNeutralButtonListener, null);
            }
        }
        
	}
	
    /**
     * Keeps the dialog only through a WeakReference, so the handler does not keep it alive; get()
     * may return null if the dialog has been collected.
     */
    private static final class ButtonHandler extends Handler 
    {
        // Button clicks have Message.what as the BUTTON{1,2,3} constant
        private static final int MSG_DISMISS_DIALOG = 1;

        private WeakReference<DialogInterface> mDialog;

        public ButtonHandler(DialogInterface dialog) 
        {
            mDialog = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) 
        {
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                	// Only listeners are called; a message passed to setButton with some other obj
                	// is dropped.
                	if(msg.obj instanceof DialogInterface.OnClickListener)
                	{
                		((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                	}
                    break;

                case MSG_DISMISS_DIALOG:
                	// Dismisses the dialog carried in obj by the click handler, not the weakly
                	// held one.
                	if(msg.obj instanceof DialogInterface)
                	{
                		((DialogInterface) msg.obj).dismiss();
                	}
                    break;
            }
        }
    }
	
}
