/*
 * Shows a goods item's photos and attribute text inside a scroll view whose reaching-the-top event
 * is forwarded to a registered listener. setBean and setDeviceId must be called before the view is
 * created, since initView reads the bean for the cover photo and name and then calls
 * getGoodDetail, which puts appGoodsId in the URL and the signed fields. That request's reply
 * replaces the cover with the returned image list and the name with key-value lines parsed from a
 * JSON array.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.GoodsDetailRep;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.PhotoListAdapter;
import com.welnoren.wawaji.views.widget.CustomLinearLayoutManager;
import com.welnoren.wawaji.views.widget.ViewPagerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RoomDetailFragment extends BaseFragment {


    /**
     * Optional; onTop is forwarded only while one is set.
     */
    private onTopListener mListener;
    RecyclerView photoList;
    TextView attrTv;
    private PhotoListAdapter mAdapter;
    private CustomLinearLayoutManager manager;
    private RoomListRsp.ResultBean.ResultListBean dollBean;
    /**
     * Concatenated into the URL and the signed map as text, so an unset id appears there as
     * "null".
     */
    private Long appGoodsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        photoList = (RecyclerView) view.findViewById(R.id.photo_list);
        attrTv = (TextView) view.findViewById(R.id.attr_tv);

        ViewPagerScrollView scrollView = (ViewPagerScrollView) view.findViewById(R.id.goods_detail_sv);
        scrollView.setOnTopListener(new ViewPagerScrollView.onTopListener() {
            @Override
            public void onTop() {
                if (mListener != null) {
                    mListener.onTop();
                }
            }
        });

        mAdapter = new PhotoListAdapter(getActivity());
        manager = new CustomLinearLayoutManager(getContext());
        // The list neither scrolls through its manager nor takes part in nested scrolling, leaving
        // scrolling to the enclosing scroll view.
        manager.setScrollEnabled(false);
        photoList.setLayoutManager(manager);
        photoList.setAdapter(mAdapter);
        photoList.setNestedScrollingEnabled(false);

        // Without a bean, or with an empty name, a placeholder shows; getGoodDetail may overwrite
        // either text.
        if (dollBean == null || TextUtils.isEmpty(dollBean.getAppGoodsName())) {
            attrTv.setText("暂无商品参数");
        } else {
            attrTv.setText("名称: " + dollBean.getAppGoodsName());
        }

        // The cover image shows first; a detail reply with images replaces it.
        setDefaultPhoto();
        getGoodDetail();

    }


    public void setBean(RoomListRsp.ResultBean.ResultListBean mDollBean) {
        dollBean = mDollBean;
    }

    public void setOnTopListener(onTopListener listener) {
        this.mListener = listener;
    }

    private void getGoodDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoods/" + appGoodsId;

        // One timestamp is used for both the signed map and the request, so the two agree.
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp + "");
        paramMap.put("appVersion", "101");
        String token = UserInfoManager.getInstance().getUserInfoBean().getApi_token();
        // Removes "Bearer " from the stored token; a null or empty token becomes an empty string.
        token = TextUtils.isEmpty(token) ? "" : token.replace("Bearer ", "");
        paramMap.put("token", token);
        paramMap.put("appGoodsId", appGoodsId + "");
        // Merging userId in makes the signature cover the query parameter as well as the fields
        // above.
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_CRM_SIGN_KEY", paramMap);

        // Only userId travels as a query parameter; the signature and timestamp are passed
        // separately to getHttpRequestHeader.
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                GoodsDetailRep goodsDetailRep = JSONUtils.jsonString2Bean(response, GoodsDetailRep.class);
                // A reply without a result changes nothing on screen.
                if (goodsDetailRep.getResult() != null) {
                    if (!TextUtils.isEmpty(goodsDetailRep.getResult().getImgs()) &&
                            mAdapter != null) {
                        // The image string is converted by SystemUtil.getUrls, and that list
                        // replaces the cover photo.
                        mAdapter.setList(SystemUtil.getUrls(goodsDetailRep.getResult().getImgs()));
                    }
                    try {
                        if (!TextUtils.isEmpty(goodsDetailRep.getResult().getKeyValuesJson())) {
                            JSONArray jsonArray = JSONArray.parseArray(goodsDetailRep.getResult().getKeyValuesJson());
                            // Each array element is parsed as an object and every entry adds a
                            // "key: value" line, so [{"size":"20cm"},{"color":"red"}] gives "size:
                            // 20cm" and "color: red", each ending in a newline.
                            String text = "";
                            for (int i = 0; i < jsonArray.size(); i++) {
                                Map json = (Map) JSONObject.parse(jsonArray.getString(i));
                                System.out.println("这个是用JSONObject类的parse方法来解析JSON字符串!!!");
                                for (Object obj : json.entrySet()) {
                                    text += ((Map.Entry) obj).getKey() + ": " + ((Map.Entry) obj).getValue() + "\n";
                                }
                            }
                            if (attrTv != null) {
                                // An empty text falls back to the goods name, as in initView;
                                // without a bean the placeholder stays.
                                if (TextUtils.isEmpty(text)) {
                                    if (dollBean != null) {
                                        attrTv.setText("名称：" + dollBean.getAppGoodsName());
                                    }
                                } else {
                                    attrTv.setText(text);
                                }
                            }
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Shows the bean's cover image, if any, as the only photo until the detail reply arrives.
     */
    private void setDefaultPhoto() {
        if (dollBean != null && !TextUtils.isEmpty(dollBean.getCoverImg())) {
            List<String> defaultPhoto = new ArrayList<>();
            defaultPhoto.add(dollBean.getCoverImg());
            mAdapter.setList(defaultPhoto);
        }
    }

    /**
     * Stores the id that getGoodDetail sends; it is read when the view is created.
     */
    public void setDeviceId(Long appGoodsId) {
        this.appGoodsId = appGoodsId;
    }


    /**
     * Lets a host react when the scroll view reports that it reached its top.
     */
    public interface onTopListener {
        void onTop();
    }
}
