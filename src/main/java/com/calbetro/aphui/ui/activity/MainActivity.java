/*
 * Hosts the bottom-navigation screen and, on first launch, a privacy prompt that gates the app.
 * onCreate wires navigation, asks for storage and calendar permissions, then decides whether the
 * prompt is shown by reading a private file named "agree". Agreeing generates a random user id,
 * avatar index and username, stores them in the static fields other code can read, and writes them
 * to that file as "id,avatar,name". Declining exits the process.
 */
package com.calbetro.aphui.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calbetro.aphui.R;
import com.calbetro.aphui.common.ui.CustomUrlSpan;
import com.calbetro.aphui.databinding.ActivityMainBinding;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MainActivity extends BaseActivity {
    /**
     * Identity fields shared as statics. They are filled either by checkAgree from the saved file
     * or by setAgree on first agreement, and stay at these defaults until one of them runs.
     */
    public static String username="";
    public static int avatarIndex = 0;
    /**
     * Candidate usernames in one string; setAgree splits it on the "、" separator and picks one
     * entry at random.
     */
    public static final String Usernames = "一抹淡影、王不留行、白马山庄、难得兴趣、半世浮生、讽刺将军、心皇巩心、和好算了、春风乍起、一尺江山、关于昨天、最冷一天、十里青山、九里清欢、傲世九天、缠绕着我、原本模样、身世相妨、北巷以北、忆我清水、三巡酒过、待绾之人、附送成长、反手入怀、保留回忆、五好青年、青街小巷";
    /**
     * Upper bound for the random avatar index, so setAgree yields values from 1 to 21.
     */
    public static final int AvatarCnt = 21;
    ActivityMainBinding viewBinding;
    public static int userId;

    @Override
    protected void setViewBinding() {
        viewBinding = ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return viewBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // controller may be null, so the status bar appearance is set only when it exists.
        if (controller != null)
            controller.setAppearanceLightStatusBars(true);
        setupNavigation();
        requestPermissions();
        setupPromptWindow();
    }

    void setupNavigation() {
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
    }

    private static final int PERMISSION_REQUEST_CODE = 100;

    void requestPermissions() {
        requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
    }

    void requestPermission(String... permissions) {
        // Requests the whole array, including already granted entries, as soon as any one is
        // missing.
        if (!checkPermission(permissions))
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    public boolean checkPermission(String... permissions) {
        // Stops at the first permission that is not granted, so later entries are neither checked
        // nor logged.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("[权限]" + permission + " 申请失败");
                return false;
            } else {
                System.out.println("[权限]" + permission + " 申请成功");
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Assumes grantResults lines up index by index with permissions.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    System.out.println("[权限]" + permissions[i] + " 申请成功");
                else
                    System.out.println("[权限]" + permissions[i] + " 申请失败");
            }
        }
    }

    void setupPromptWindow() {
        //隐私申明
        viewBinding.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgree();
                viewBinding.promptLayer.setVisibility(View.GONE);
            }
        });
        viewBinding.disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the process outright instead of finishing the activity.
                System.exit(0);
            }
        });
        //隐私申明链接
        interceptHyperLink(viewBinding.promptTips);
        // The prompt is hidden only when checkAgree can parse a saved identity; otherwise it stays
        // visible until the user agrees.
        viewBinding.promptLayer.setVisibility(checkAgree() ? View.GONE : View.VISIBLE);
    }

    public boolean checkAgree() {
        //返回true表示直接找到隐私申明协议
        try {
            // Any failure, such as a missing file, an empty file where readLine returns null,
            // fewer than three comma-separated fields or a non-numeric id, lands in the catch and
            // returns false.
            FileInputStream fis = this.openFileInput("agree");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String txt = br.readLine();
            System.out.println("Data: " + txt);
            userId = Integer.parseInt(txt.split(",")[0]);
            avatarIndex = Integer.parseInt(txt.split(",")[1]);
            username = txt.split(",")[2];
            fis.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setAgree() {
        //生成用户ID
        userId = (int) (Math.random() * 1000000 - 100000) + 100000;
        //随机头像ID
        avatarIndex = (int) Math.floor(Math.random() * AvatarCnt + 1);
        //随机用户名
        String[] usernameArr = Usernames.split("、");
        // For example, with 27 entries and a random value of 0.4, the index is floor(10.8), which
        // is 10.
        username = usernameArr[(int) Math.floor(Math.random() * usernameArr.length)];
        String txt = userId + "," + avatarIndex + "," + username;
        try {
            // MODE_PRIVATE overwrites any earlier file. Write failures are only printed, so the
            // next launch shows the prompt again.
            FileOutputStream fos = openFileOutput("agree", Context.MODE_PRIVATE);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(txt);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void interceptHyperLink(TextView txtView) {
        // Without LinkMovementMethod the spans receive no clicks.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = txtView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) txtView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            if (urlSpans.length == 0) {
                return;
            }
            //此处通过new出新的，重新处理其响应事件,销毁spannable中原始的URLSpan
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // clearSpans removes every span, not only URLSpans. Non-http links and any styling are
            // therefore dropped from the rebuilt text.
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    System.out.println("url: " + url);
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(this, url);
                    // Offsets are read from the original spannable, because the builder's own
                    // spans were just cleared.
                    spannableStringBuilder.setSpan(customUrlSpan, spannable.getSpanStart(urlSpan),
                            spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            txtView.setText(spannableStringBuilder);
        }
    }
}
