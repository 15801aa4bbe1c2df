/*
 * Inflates the loading_progress layout, puts the message into its loading_msg text view, and wraps
 * it in a Dialog styled DialogLoading, which is returned unshown.
 */
package com.ixvevik.ai.picturetransistor.Tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.R;

/**
 * 加载数据时展示的进度框
 */
public class LoadProgress {

    /**
     * 创建（不显示）一个带提示文字的进度框，由调用者show/dismiss
     */
    public static Dialog createDialog(Context context, String msg) {
        // Inflated with a null parent because the Dialog becomes the parent through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_progress, null);
        TextView msgTextView = view.findViewById(R.id.loading_msg);
        msgTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.DialogLoading);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
