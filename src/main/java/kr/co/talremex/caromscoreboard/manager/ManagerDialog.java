/*
 * Builds a full-screen translucent dialog with a dimmed background, and picks its layout from
 * dialogType: 10 loads a confirm layout with yes and no buttons, and 20 loads an ok layout with a
 * single button. Each constructor sets the window dim and stores the texts and listeners. It then
 * calls setLayout before setTitle, setContent and setClickListener, because those three write to
 * the views that setLayout looks up. Any other dialogType leaves the views null, so setTitle then
 * throws a NullPointerException.
 */
package kr.co.talremex.caromscoreboard.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import kr.co.talremex.caromscoreboard.R;

public class ManagerDialog extends Dialog {

    private String mContent;
    private String mTitle;
    private View.OnClickListener mBtnPositiveClickListener;
    private View.OnClickListener mBtnNagativeClickListener;


    /**
     * Filled by setLayout. mBtnNagative stays null for type 20, which the first constructor checks
     * before passing the negative listener.
     */
    private TextView mTitleView;
    private TextView mContentView;
    private Button mBtnPositive;
    private Button mBtnNagative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ManagerDialog(int dialogType, Context context, String title, String content, View.OnClickListener btnPositiveListener, View.OnClickListener btnNagativeListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // A fresh LayoutParams carrying only the dim flag and amount replaces the window
        // attributes; dimAmount 0.8 darkens what lies behind on a scale where 1.0 is fully black.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        mContent = content;
        mTitle = title;
        mBtnPositiveClickListener = btnPositiveListener;
        mBtnNagativeClickListener = btnNagativeListener;

        setLayout(dialogType);
        setTitle(mTitle);
        setContent(mContent);

        // With dialogType 20 there is no negative button, so its listener is passed only for type 10.
        setClickListener(mBtnPositiveClickListener, mBtnNagative != null ? mBtnNagativeClickListener : null);

    }

    /**
     * Positive-only form: with type 10 the no button is still shown but gets no listener here.
     */
    public ManagerDialog(int dialogType, Context context, String title, String content, View.OnClickListener btnPositiveListener) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        mContent = content;
        mTitle = title;
        mBtnPositiveClickListener = btnPositiveListener;

        setLayout(dialogType);
        setTitle(mTitle);
        setContent(mContent);

        setClickListener(mBtnPositiveClickListener, null);
    }

    /**
     * Attaches listeners only when the positive one is non-null, and sets the negative one only
     * alongside it, so a null positive leaves both buttons without listeners.
     */
    private void setClickListener(View.OnClickListener btnPositiveListener, View.OnClickListener btnNagativeListener) {
        if (btnPositiveListener != null && btnNagativeListener != null) {
            mBtnPositive.setOnClickListener(btnPositiveListener);
            mBtnNagative.setOnClickListener(btnNagativeListener);
        } else if (btnPositiveListener != null && btnNagativeListener == null) {
            mBtnPositive.setOnClickListener(btnPositiveListener);
        }
    }

    private void setTitle(String title) {
        mTitleView.setText(title);
    }

    private void setContent(String content) {
        mContentView.setText(content);
    }

    private void setLayout(int dialogType) {

        // 10: confirm dialog (yes/no), 20: ok dialog
        if (dialogType == 10) {
            // setContentView must come before findViewById, which searches only the layout just
            // set.
            setContentView(R.layout.dialog_confirm);
            mTitleView = (TextView) findViewById(R.id.tvDialogConfirmTitle);
            mContentView = (TextView) findViewById(R.id.tvDialogConfirmContent);
            mBtnPositive = (Button) findViewById(R.id.btDialogConfirmYes);
            mBtnNagative = (Button) findViewById(R.id.btDialogConfirmNo);
        } else if (dialogType == 20) {
            setContentView(R.layout.dialog_ok);
            mContentView = (TextView) findViewById(R.id.tvDialogOkContent);
            mTitleView = (TextView) findViewById(R.id.tvDialogOkTitle);
            mBtnPositive = (Button) findViewById(R.id.btDialogOk);
        }
    }
}
