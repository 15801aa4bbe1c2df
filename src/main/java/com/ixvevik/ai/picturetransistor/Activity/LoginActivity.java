/*
 * Checks that both fields are non-empty, then posts the username, password and app key as a form
 * to the login endpoint on a background thread and handles the reply on the UI thread. On code 200
 * it stores the credentials and the two membership flags from the first data element in
 * GlobalInfo, then closes. Any other reply toasts the server's desc, or a generic failure message
 * when the reply is empty or cannot be parsed.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.Constants.Constants;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户名密码登录，成功后保存用户名、密码和会员状态。
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    private ImageView mBackImageView = null;
    private EditText mUserNameEditText = null;
    private EditText mPasswordEditText = null;
    private Button mLoginButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mUserNameEditText = findViewById(R.id.username_editText);
        mPasswordEditText = findViewById(R.id.password_editText);
        mLoginButton = findViewById(R.id.login_button);
        mLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.go_back_imageView) {
            finish();
        } else if (vID == R.id.login_button) {
            final String userName = mUserNameEditText.getText().toString();
            final String password = mPasswordEditText.getText().toString();
            // TextUtils.isEmpty only rejects null or zero-length text, so a username made of
            // spaces is still sent to the server.
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when both checks pass, so no thread is started for invalid input.
            gotoLogin(userName, password);
        }
    }

    private void gotoLogin(final String userName, final String password) {
        // Network I/O has to run off the main thread, where Android forbids it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String URL = "https://app-server.example/loginPzfyUser";
                final String CONTENT_TYPE = "application/x-www-form-urlencoded";
                // Each user-typed value goes through Tools.toURLEncoded before being joined with &
                // and = into the form body; the key is appended as it is.
                String params = "username=" + Tools.toURLEncoded(userName) +
                        "&password=" + Tools.toURLEncoded(password) +
                        "&key=" + Constants.PZFY_APP_KEY;
                // Stays empty if the post throws, and the UI step then reports it as a network
                // failure.
                String result = "";
                try {
                    result = HttpUtil.postGeneralUrl(URL, CONTENT_TYPE, params, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the UI-thread Runnable can capture it.
                final String response = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(response)) {
                            Log.e(TAG, "loginPzfyUser, response is null.");
                            Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // optInt returns 0 when code is missing or not numeric, which falls
                            // into the failure branch.
                            int code = object.optInt("code");
                            Log.i(TAG, "loginPzfyUser, code is " + code);
                            if (200 == code) {
                                // getJSONArray and getJSONObject throw if data is missing or
                                // empty; that lands in the catch and shows the generic failure
                                // toast, with nothing saved.
                                JSONObject data = object.getJSONArray("data").getJSONObject(0);
                                GlobalInfo.setUserName(LoginActivity.this, userName);
                                GlobalInfo.setUserPsw(LoginActivity.this, password);
                                // Missing flags default to 0, so a reply without them stores
                                // non-member status.
                                GlobalInfo.setMemberStatus(LoginActivity.this, data.optInt("isMember", 0));
                                GlobalInfo.setSuperMemberStatus(LoginActivity.this, data.optInt("isSuperVip", 0));
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // Shows the server's desc text when it is present, otherwise the
                                // generic message.
                                Toast.makeText(LoginActivity.this, object.optString("desc", "登录失败"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
