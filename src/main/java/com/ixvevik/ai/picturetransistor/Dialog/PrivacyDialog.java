/*
 * Built the same way as the message dialog, but with the privacy layout and its disagree and agree
 * buttons, and made non-cancelable before it is shown.
 */
package com.ixvevik.ai.picturetransistor.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.R;

/**
 * 隐私政策弹框：可滚动的政策文字，不同意/同意两个按钮。必须点按钮作出选择，返回键不能关闭。
 */
public class PrivacyDialog {

    /**
     * The caller's listeners are the only way out, so each should dismiss the returned Dialog or
     * leave the screen. The left arguments go to the disagree button and the right arguments to
     * the agree button.
     */
    public static Dialog show(Activity activity, String message,
                              View.OnClickListener leftListener, int leftTextRes,
                              View.OnClickListener rightListener, int rightTextRes) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_message, null);
        TextView messageTextView = view.findViewById(R.id.message);
        messageTextView.setText(message);
        Button leftButton = view.findViewById(R.id.no_agree_btn);
        leftButton.setText(leftTextRes);
        leftButton.setOnClickListener(leftListener);
        Button rightButton = view.findViewById(R.id.agree_btn);
        rightButton.setText(rightTextRes);
        rightButton.setOnClickListener(rightListener);

        Dialog dialog = new Dialog(activity, R.style.MessageDialog);
        dialog.setContentView(view);
        // Applied before show, so the dialog cannot be cancelled from its first frame.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
