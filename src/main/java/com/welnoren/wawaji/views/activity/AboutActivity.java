/*
 * Shows the about screen with a fixed version label, a row that opens a web page in
 * AgentWebActivity, a row that opens this app's store listing, and an update view that only shows
 * a toast.
 */
package com.welnoren.wawaji.views.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.welnoren.wawaji.R;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.app_name_tv)
    TextView appNameTv;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.version_time_tv)
    TextView versionTimeTv;
    @Bind(R.id.update_now_tv)
    TextView updateNowTv;
    @Bind(R.id.user_ll)
    LinearLayout userLl;
    @Bind(R.id.open_shop_ll)
    LinearLayout openShopLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于我们");
        // This must follow setContentView, because binding looks the views up in the content that
        // was just set; the fields stay null until then.
        ButterKnife.bind(this);

        // The version text is fixed here rather than read from the installed package.
        versionTv.setText("当前版本：1.0.1");

        userLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AboutActivity.this, AgentWebActivity.class);
                // No "key_mine_webview_type" extra is sent, so AgentWebActivity loads this URL as
                // given.
                i.putExtra("intent_webview_url", "http://agreement-site.example/h5/agreement?appId=YOUR_APP_ID");
                startActivity(i);
            }
        });
        openShopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a market: URI for this package; when no app can handle it, the exception
                // is caught and logged, and the tap has no visible effect.
                Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached through the click listener that AboutActivity$$ViewBinder attaches to update_now_tv.
     */
    @OnClick(R.id.update_now_tv)
    public void onViewClicked() {
        Toast.makeText(this, "立即更新", Toast.LENGTH_LONG).show();
    }
}
