/*
 * Shows a level-up screen built from a level result passed in the intent under "level": a
 * Glide-loaded icon, a congratulation line, and the coin increase. The close button finishes the
 * screen. Each of the two share rows logs a custom "upgrade_share_click" event through StatService
 * and sends a web link card with the logo as thumbnail through an Umeng ShareAction, one to a
 * WeChat chat and one to WeChat Moments. In both cases, the activity finishes once the share
 * reports a result, an error or a cancel.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.stat.StatService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.levelRsp;

import java.util.Properties;

public class upgradeShareActivity extends AppCompatActivity {
    /**
     * Bound fields are package-visible, not private, because the generated binder in the same
     * package assigns them directly.
     */
    @Bind(R.id.share_close_iv)
    ImageView shareCloseIv;
    @Bind(R.id.grade_iv)
    ImageView gradeIv;
    @Bind(R.id.grade_white_start_iv)
    ImageView gradeWhiteStartIv;
    @Bind(R.id.grade_yellow_start_iv)
    ImageView gradeYellowStartIv;
    @Bind(R.id.grade_tv)
    TextView gradeTv;
    @Bind(R.id.grade_gift_coin_tv)
    TextView gradeGiftCoinTv;
    @Bind(R.id.grade_gift_coin_iv)
    ImageView gradeGiftCoinIv;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.star_bg_iv)
    ImageView starBgIv;
    @Bind(R.id.share_wx_ll)
    LinearLayout shareWxLl;
    @Bind(R.id.share_friends_wx_ll)
    LinearLayout shareFriendsWxLl;
    /**
     * Stays null when the intent carries no "level" extra; the views then keep their layout
     * defaults.
     */
    private levelRsp.ResultBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_share);
        // Binding must follow setContentView, because the lookups search the layout that was just
        // inflated.
        ButterKnife.bind(this);
        bean = getIntent().getParcelableExtra("level");
        if (bean !=null ) {
            // Icon and name are applied only when non-empty; the coin line is always set, so an
            // increase of 50 shows "+50".
            if (!TextUtils.isEmpty(bean.getLevelIcon())) {
                Glide.with(this).load(bean.getLevelIcon()).into(gradeIv);
            }
            if (!TextUtils.isEmpty(bean.getLevelName())) {
                gradeTv.setText("恭喜你升到"+bean.getLevelName()+"啦！");
            }
            gradeGiftCoinTv.setText("+"+bean.getIncreaseCoins());
        }
        shareCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        shareWxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat link carries an appId query parameter that the Moments link below does
                // not.
                UMImage image = new UMImage(upgradeShareActivity.this, R.mipmap.logo);
                UMWeb web = new UMWeb("http://download.example/h5/down_load?appId=ouhuang");
                web.setTitle("我在【欧皇抓娃娃】又升级了");
                web.setDescription("和我一起战斗吧！简单易抓，娃娃快递到家");
                web.setThumb(image);  //缩略图


                // Tracking is wrapped so that any exception from the stats call is swallowed and
                // the share still starts.
                try {
                    Properties prop = new Properties();
                    prop.setProperty("name", "抓取成功分享");
                    prop.setProperty("type", "friend");
                    prop.setProperty("url", "http://download.example/h5/down_load");
                    StatService.trackCustomKVEvent(upgradeShareActivity.this, "upgrade_share_click", prop);

                } catch (Exception e) {

                }

                // Every terminal callback closes this screen, so the user returns to the previous
                // screen whatever the outcome; onStart does nothing.
                new ShareAction(upgradeShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        finish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        finish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        finish();
                    }
                }).share();
            }
        });
        shareFriendsWxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the event is logged before the media is built, with type "circle" instead
                // of "friend".
                try {
                    Properties prop = new Properties();
                    prop.setProperty("name", "抓取成功分享");
                    prop.setProperty("type", "circle");
                    prop.setProperty("url", "http://download.example/h5/down_load");
                    StatService.trackCustomKVEvent(upgradeShareActivity.this, "upgrade_share_click", prop);

                } catch (Exception e) {

                }

                UMImage image = new UMImage(upgradeShareActivity.this, R.mipmap.logo);
                UMWeb web = new UMWeb("http://download.example/h5/down_load");
                web.setTitle("我在【欧皇抓娃娃】又升级了");
                web.setDescription("和我一起战斗吧！简单易抓，娃娃快递到家");
                web.setThumb(image);  //缩略图


                // Besides the web card, the Moments share also attaches the text "hello".
                new ShareAction(upgradeShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).withText("hello")
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                finish();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                finish();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                finish();
                            }
                        })
                        .share();
            }
        });

    }
}
