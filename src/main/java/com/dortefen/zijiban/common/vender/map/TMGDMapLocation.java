/*
 * Gets one high-accuracy location fix from Amap and then lists nearby places. The constructor
 * starts locating right away. onLocationChanged either stores longitude, latitude and city code in
 * the single TMLocationEntity field, or reports the error code and info through serviceError.
 * After a good fix, onSearch runs an asynchronous POI search for up to 10 places within 1000
 * metres of that point. onPoiSearched appends those places to the entity's position list and hands
 * the whole entity to serviceSuccess.
 */
package com.dortefen.zijiban.common.vender.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity;
import com.dortefen.zijiban.common.vender.map.entity.TMPositionEntity;

public class TMGDMapLocation implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    private AMapLocationClient mLocationClient = null;

    private TMLocationEntity TMLocationEntity = new TMLocationEntity();

    //初始化定位参数
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    private Context context;
    private TMServiceListener<com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity> tmServiceListener;

    /**
     * The Context serves both the location client and later POI searches; the listener must be
     * non-null, since both outcomes call it.
     */
    public TMGDMapLocation(Context activity, final TMServiceListener<com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity> tmServiceListener) {
        this.context = activity;
        this.tmServiceListener = tmServiceListener;
        //初始化定位
        mLocationClient = new AMapLocationClient(activity);
        //设置回调监听
        mLocationClient.setLocationListener(this);

        //设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        mLocationOption.setNeedAddress(true);  //设置是否返回地址消息
        // Once-location asks for a single fix, so onLocationChanged is expected to fire once per
        // instance.
        mLocationOption.setOnceLocation(true);  //获取当前一次定位结果
        mLocationOption.setWifiActiveScan(true);   //设置是否强制刷新WiFi
        mLocationOption.setMockEnable(false);   //设置是否允许模拟位置
        mLocationOption.setInterval(2000);  //后续定位间隔
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is dropped silently, so the listener hears nothing for it.
        if (null != aMapLocation) {
            // Error code 0 is the success case; every other code goes to default.
            switch (aMapLocation.getErrorCode()) {
                case 0:
                    TMLocationEntity.setLongitude(aMapLocation.getLongitude());//获取经度
                    TMLocationEntity.setLatitude(aMapLocation.getLatitude());//获取纬度
                    TMLocationEntity.setCityCode(aMapLocation.getCityCode());
                    break;
                default:
                    // For a nonzero code the message is the code, a space, a colon and the SDK's
                    // error text, and no search follows.
                    String errorInfo = aMapLocation.getErrorCode() + " :" + aMapLocation.getErrorInfo();
                    tmServiceListener.serviceError(errorInfo);
                    return;
            }
            // The POI search runs only after a successful location fix.
            onSearch();
        }
    }

    private void onSearch() {
        // Empty keyword and type with the stored city code, so only the city and the circle set
        // below limit the search.
        PoiSearch.Query query = new PoiSearch.Query("", "", TMLocationEntity.getCityCode());

        PoiSearch poiSearch = new PoiSearch(context, query);
        query.setPageSize(10);
        query.setPageNum(1);
        // The centre is the fix just stored, latitude first as LatLonPoint takes it; the radius of
        // 1000 is in metres.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(TMLocationEntity.getLatitude(), TMLocationEntity.getLongitude()), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search adds no places; the location fix itself is still reported.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            // Each POI becomes a TMPositionEntity of longitude, latitude, title and snippet,
            // appended without clearing earlier entries.
            for (PoiItem item : poiResult.getPois()) {
                TMLocationEntity.getPositionList().add(new TMPositionEntity(item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude(), item.getTitle(), item.getSnippet()));
            }
        }
        // The same entity instance is passed after every search.
        tmServiceListener.serviceSuccess(TMLocationEntity);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
