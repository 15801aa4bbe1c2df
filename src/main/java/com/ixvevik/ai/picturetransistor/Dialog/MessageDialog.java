/*
 * Inflates a message layout, fills its text and its two buttons from the arguments, and shows it
 * in a Dialog using the MessageDialog style. It returns that Dialog so callers can dismiss it from
 * their listeners.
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
 * 提示框：一段文字，左右两个按钮。按钮点击后是否关闭由调用者的监听决定。
 */
public class MessageDialog {

    /**
     * leftTextRes and rightTextRes are string resource ids passed to Button.setText(int). The
     * listeners receive the clicked Button rather than the dialog, so callers must keep the
     * returned Dialog to close it.
     */
    public static Dialog show(Activity activity, String message,
                              View.OnClickListener leftListener, int leftTextRes,
                              View.OnClickListener rightListener, int rightTextRes) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
        TextView messageTextView = view.findViewById(R.id.message);
        messageTextView.setText(message);
        Button leftButton = view.findViewById(R.id.dialog_pwd_cancel);
        leftButton.setText(leftTextRes);
        leftButton.setOnClickListener(leftListener);
        Button rightButton = view.findViewById(R.id.dialog_pwd_ok);
        rightButton.setText(rightTextRes);
        rightButton.setOnClickListener(rightListener);

        // The Dialog stays cancelable by default, so the back key can dismiss it without either
        // listener running.
        Dialog dialog = new Dialog(activity, R.style.MessageDialog);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
