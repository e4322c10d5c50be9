package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

/**
 * Settings, opened from the profile's more icon: the about screen and logging out.
 */
public class MoreSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        setTitle("设置");
        findViewById(R.id.about_ll).setOnClickListener(this);
        findViewById(R.id.logout_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_ll:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.logout_tv:
                // Drops the stored user and leaves every open screen for the login screen.
                UserInfoManager.getInstance().clearUserInfo();
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }
}
