/*
 * Wraps each server endpoint the app calls in a static method that builds a form POST through
 * OkHttpUtils and passes the reply to the caller's callback. Nearly every method fills the shared
 * static map with its request fields, leaving out absent optional values, and logs it. It then
 * sends two parameters: the formatted map encrypted with AES under a per-request key, and that key
 * encrypted with the RSA public key. The map is cleared after each send, so every method expects
 * to find it empty on entry, and calls must run one after another rather than overlap. postAccount
 * and postEncrypted hold that encrypt-send-clear step for the methods that use them, while
 * getVersionInfo and doPostImage send nothing encrypted.
 */
package com.quaratra.snacks.base.http;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.base.MyApplication;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.utils.UserUtils;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：所有的数据请求一类的最好全部写在这里面
 * 1、异步POST请求方式封装（参数经AES加密，密钥经RSA加密）
 * 2、文件上传封装
 */
public class HttpUtils {

    /**
     * Page size sent as pageSize by every paged request. It is kept as a String so
     * getVipDialogList can put it straight into the map; the other methods pass it through
     * String.valueOf, which returns the same text.
     */
    private static String pageSize = "10";
    /**
     * Request fields for the call in progress, shared by every method. A method adds its fields,
     * encrypts the formatted map and clears it once the request is built, so any entry left from
     * another call would travel with this one. That is why calls must not interleave.
     */
    private static Map<String,String> map = new HashMap();
    /**
     * Endpoint path chosen by orderPay, joined to the host there and set back to null when
     * orderPay ends; no other method reads it.
     */
    private static String URL = null;
    /**
     * 获取个人信息
     * @param callback 接口回调
     */
    public static void doAsyncGetMyInfo(HttpBeanCallback callback) {
        // userId is added only for a logged-in user. Otherwise the request carries whatever the
        // map holds, which is nothing when the previous call cleared it as expected.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());

        }

        LogUtils.i("获取个人信息 传输的值" + URLBuilder.format(map));

        // An exception from key creation or from either encryption jumps to the catch before
        // execute runs. In that case no request is sent and the callback is never called, but the
        // map is still cleared afterwards.
        try {
            // "data" holds the formatted parameters encrypted with AES under a key made anew for
            // each request. "key" holds that same key string encrypted with the RSA public key.
            String requestKey = VipPayActivity.newRequestKey();
            // execute(callback) sends the request asynchronously and delivers the reply to the
            // callback. Every request in this class uses the same application context as its tag,
            // so they can be cancelled together by that tag.
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getUser")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing after execute is enough, because the encrypted string was built from the map
        // while the request was being assembled. The next call then starts from an empty map.
        map.clear();
    }

    /**
     * 版本跟新
     * @param callback 接口回调
     */
    public static void getVersionInfo(HttpBeanCallback callback) {

        // Sends a bare POST with no parameters and no encryption, and does not touch the shared
        // map, so nothing needs clearing.
        try {
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/appVersion")

                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取商品列表
     * @param pageNum 分页页码
     * @param callback 接口回调
     */
    public static void getHomeGoodList(String pageNum, String productName, String classifyId, String labelId, String oneClassifyId, String twoClassifyId, String productType, HttpListBeanCallback callback) {
        // Delegates with sort null, so the full overload adds no sort field.
        getHomeGoodList(pageNum, productName, classifyId, labelId, oneClassifyId, twoClassifyId, productType, null, callback);
    }

    /**
     * 获取商品列表，服务端先按 sort 排好整个列表再分页
     * @param sort sales_asc、sales_desc（销量）、price_asc、price_desc（价格）；null 为综合
     */
    public static void getHomeGoodList(String pageNum, String productName, String classifyId, String labelId, String oneClassifyId, String twoClassifyId, String productType, String sort, HttpListBeanCallback callback) {
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());

        }
        // pageNum goes in as given. String.valueOf on a String returns the same text, but a null
        // pageNum becomes the text "null".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // Each text filter is sent only when it is non-null and non-empty, so an empty string acts
        // like null. For example, productName empty and labelId "3" sends labelId, pageNum,
        // pageSize and, for a logged-in user, userId.
        if (productName != null && !productName.equals("")) {
            map.put("productName", productName);
        }
        if (labelId != null && !labelId.equals("")) {
            map.put("labelId", labelId);
        }
        if (classifyId != null && !classifyId.equals("")) {
            map.put("classifyId", classifyId);
        }
        if (oneClassifyId != null && !oneClassifyId.equals("")) {
            map.put("oneClassifyId", oneClassifyId);
        }
        if (twoClassifyId != null && !twoClassifyId.equals("")) {
            map.put("twoClassifyId", twoClassifyId);
        }
        if (productType != null && !productType.equals("")) {
            map.put("productType", productType);
        }
        // sort is checked only for null, so an empty sort is still sent.
        if (sort != null) {
            map.put("sort", sort);
        }

        LogUtils.i("获取首页  商品列表 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getProductList")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 收藏
     * @param callback 接口回调
     */
    public static void getUserCollection(String collectionIds, String productId,  HttpBeanCallback callback) {
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());

        }
        // These fields are checked only for null, so an empty collectionIds or productId is still
        // sent. getProductCollet posts to the same endpoint with productId alone.
        if (collectionIds != null) {
            map.put("collectionIds", collectionIds);
        }
        if(productId != null){
            map.put("productId",productId);
        }


        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/userCollection")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 新分页列表
     * @param callback 接口回调
     */
    public static void getNewList(String pageNum, HttpListBeanCallback callback) {

        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());

        }
        // Sends only userId, the page number and the fixed page size of ten; this list takes no
        // filters.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));


        LogUtils.i("获取首页  商品列表 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/home/newsPage")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 获取一级分类
     * @param callback 接口回调
     */
    public static void getClassTitleList(String isHome, HttpListBeanCallback callback) {
        // isHome is the only possible field. No userId is added even for a logged-in user, so with
        // no isHome the request carries no fields at all.
        if (isHome != null && !isHome.equals("")) {
            map.put("isHome", isHome);
        }


        LogUtils.i("获取一级分类 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getClassify")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 获取首页二级分类
     * @param callback 接口回调
     */
    public static void getClassHomeTwoList(String classifyId, HttpListBeanCallback callback) {
        // Sends classifyId only when it is non-empty, with no userId.
        if (classifyId != null && !classifyId.equals("")) {
            map.put("classifyId", classifyId);
        }


        LogUtils.i("获取二级分类 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getHomeSubordinateClassify")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 获取二级列表
     * @param callback 接口回调
     */
    public static void getClassTwoList(String classifyId, HttpBeanCallback callback) {
        // Same field handling as getClassHomeTwoList, but a different endpoint, and the reply goes
        // to a single-bean callback instead of a list callback.
        if (classifyId != null && !classifyId.equals("")) {
            map.put("classifyId", classifyId);
        }


        LogUtils.i("获取二级分类 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getSubordinateClassify")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 附近店铺列表（按距离）
     * @param callback 接口回调
     */
    public static void getShopList(String latitude, String longitude, String pageNum, HttpListBeanCallback callback) {
        // Latitude, longitude and page are put with no checks, and no userId is sent even for a
        // logged-in user.
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("附近店铺 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/shop/getShopList")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 店铺详情
     * @param callback 接口回调
     */
    public static void getShopDetail(String shopId, HttpBeanCallback callback) {
        // shopId is put without a null check. HashMap accepts a null value, so a null id is still
        // passed on to formatting.
        map.put("shopId", shopId);
        LogUtils.i("店铺详情 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/shop/getShopDetail")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 视频详情
     * @param callback 接口回调
     */
    public static void getVideoDetail(String videoId, HttpBeanCallback callback) {
        // videoId is the only field, put unchecked, with no userId.
        map.put("videoId", videoId);
        LogUtils.i("视频详情 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/banner/getVideoDetail")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 赠送现金券
     * @param callback 接口回调
     */
    public static void giveCoupon(String money, String phone, HttpBeanCallback callback) {
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // money and phone are each sent only when non-null; empty values still go out.
        if (money != null) {
            map.put("money", money);
        }
        if (phone != null) {
            map.put("phone", phone);
        }


        LogUtils.i("赠送现金券 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/giveCoupon")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 图片转赠
     * @param callback 接口回调
     */
    public static void putCouponPic(String money, HttpBeanCallback callback) {

        // Same fields as giveCoupon without the phone, posted to a different endpoint.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        if (money != null) {
            map.put("money", money);
        }


        LogUtils.i("赠送现金券 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/giveCouponData")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }



    /**
     * 商品详情
     * @param productId 商品主键ID
     * @param callback 接口回调
     */
    public static void getProductDetails(String productId, String skuId, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // productId and skuId are each sent only when non-null, alongside userId for a logged-in
        // user.
        if(productId != null){
            map.put("productId",productId);
        }
        if(skuId != null){
            map.put("skuId",skuId);
        }


        LogUtils.i("商品详情 传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getProductDetail")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * 获取结算订单数据
     * @param productId 商品主键ID
     * @param productNum 商品数量
     * @param callback 接口回调
     */
    public static void getSettlementInfo(String productId, String productNum, String skuId, String cartIds, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }

        // Every field here is optional and sent only when non-empty. The method does not check
        // which combination of product fields and cartIds is present and passes on whatever it is
        // given.
        if(productId != null && !productId.equals("")) {
            map.put("productId", productId);
        }
        if(productNum != null && !productNum.equals("")){
            map.put("productNum",productNum);
        }
        if(skuId != null && !skuId.equals("")){
            map.put("skuId",skuId);
        }
        if(cartIds != null && !cartIds.equals("")){
            map.put("cartIds",cartIds);
        }

        LogUtils.i("获取推荐项目  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getOrderView")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 获取新闻分享数据
     * @param newId 新闻id
     * @param callback 接口回调
     */
    public static void getNewShare(String newId, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }

        // newId is put with no check, after the optional userId.
        map.put("newId",newId);

        LogUtils.i("获取推荐项目  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/newsView")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * 获取推荐商品详情
     * @param callback 接口回调
     */
    public static void getRecommendProductList(String pageNum, HttpListBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // pageNum is left out when null, but pageSize is always sent.
        if(pageNum != null) {
            map.put("pageNum", String.valueOf(pageNum));
        }
        map.put("pageSize",String.valueOf(pageSize));

        LogUtils.i("获取推荐商品详情 传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getRecommendProductList")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }
    /**
     * 获取商品库存信息
     * @param callback 接口回调
     */
    public static void getProductPreameter(String productId, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // productId is sent only when non-null, together with userId for a logged-in user.
        if(productId != null) {
            map.put("productId", productId);
        }

        LogUtils.i("获取商品SKU 库存  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/getSku")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 加入购物车
     * @param callback 接口回调
     */
    public static void addCart(String productId, String skuId, String productNum, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // productId and productNum are always put; skuId is added only when non-null.
        map.put("productId", productId);
        if(skuId != null){
            map.put("skuId", skuId);
        }
        map.put("productNum", productNum);
        LogUtils.i("加入购物车 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/product/addCart")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 上传 图片
     * @param callback 接口回调
     */
    public static void doPostImage(File file, HttpBeanCallback callback) {

        // Logs the File object itself, not its contents.
        LogUtils.i("上传图片  file的值"+ file);

        try {
            // Multipart upload: the file goes in the part named imgFile under a fixed file name,
            // whatever the file on disk is called. Nothing is encrypted and the shared map is
            // neither read nor cleared.
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/genericClass/uploadImg")
                    .addFile("imgFile","uploadImg.jpg",file )
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     * @param userPhone 传输的手机号码
     * @param callback 接口回调
     */
    public static void getSendMS(String userPhone, HttpBeanCallback callback) {
        // userPhone is the only field and no userId is added. The log label below is the one also
        // used by getProductPreameter.
        if(userPhone != null) {
            map.put("userPhone", userPhone);
        }

        LogUtils.i("获取商品SKU 库存  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/genericClass/toTel")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 登录
     * @param userPhone 传输的手机号码
     * @param userPass 密码
     * @param callback 接口回调
     */
    public static void doAsyncLogin(String userPhone, String userPass, HttpBeanCallback callback) {
        // Phone and password are each put only when non-null.
        if(userPhone != null) {
            map.put("userPhone", userPhone);
        }
        if(userPass != null) {
            map.put("userPass", userPass);
        }
        // 日志中不输出密码
        Map<String, String> logMap = new HashMap<>(map);
        // The copy is what gets logged. Removing userPass from it leaves the password in the map,
        // which is what gets encrypted and sent below.
        logMap.remove("userPass");
        LogUtils.i("获取登录  传输的值"+ URLBuilder.format(logMap));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/login")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 注册 和第三方登录
     * @param userPhone 传输的手机号码
     * @param userPass 密码
     * @param userHeadimg 图片
     * @param userNickname 昵称
     * @param thirdPartyType 登录类型
     * @param thirdPartyId 登录Id
     * @param sex 性别
     * @param callback 接口回调
     */
    public static void doAsyncRegister(String userPhone, String code, String userPass, String userHeadimg, String userNickname, String thirdPartyType, String thirdPartyId, String sex, String invitationUrl, HttpBeanCallback callback) {
        // Phone, code and password are put without checks, so a null argument still leaves its key
        // in the map with a null value.
        map.put("userPhone", userPhone);
        map.put("code", code);
        map.put("userPass", userPass);
        if(userHeadimg != null) {
            map.put("userHeadimg", userHeadimg);
        }
        if(userNickname != null){
            map.put("userNickname", userNickname);
        }
        // Only the types QQ and weChat are recognised, storing the id under userQq or userWechat
        // respectively. Any other type, or a different letter case, sends no third-party id at
        // all.
        if(thirdPartyType != null) {

            if (thirdPartyType.equals("QQ")) {
                map.put("userQq", thirdPartyId);
            } else if (thirdPartyType.equals("weChat")) {
                map.put("userWechat", thirdPartyId);
            }
        }

        if (invitationUrl != null) {
            // Both conditions must hold: the URL contains invitationUserIdQRCode, and splitting it
            // on '=' gives at least two parts.
            if (invitationUrl.contains("invitationUserIdQRCode") && invitationUrl.split("=").length > 1) {
                // Takes the text after the first '=' up to any second one, so
                // "...?invitationUserIdQRCode=42" gives "42". A URL with nothing after a '=' sends
                // no inviter.
                map.put("invitationUserId", invitationUrl.split("=")[1]);
            }
        }

        // The sex codes map m to 1 and f to 2. Any other value, including upper-case M, sends no
        // userSex.
        if (sex != null) {
            if (sex.equals("m")) {
                map.put("userSex", "1");
            } else if (sex.equals("f")) {
                map.put("userSex", "2");
            }
        }

        // 日志中不输出密码和验证码
        Map<String, String> logMap = new HashMap<>(map);
        // Removed from the log copy only; both values still travel in the encrypted data.
        logMap.remove("userPass");
        logMap.remove("code");
        LogUtils.i("注册 和第三方登录  传输的值"+ URLBuilder.format(logMap));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/register")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * 找回密码 和修改密码（手机号、验证码、新密码）
     * @param callback 接口回调
     */
    public static void doAsyncUpdatePass(String userPhone, String code, String userPass, HttpBeanCallback callback) {
        // All three fields are put unchecked, then postAccount encrypts, sends and clears the map.
        map.put("userPhone", userPhone);
        map.put("code", code);
        map.put("userPass", userPass);
        // Logs only the phone, keeping the code and the new password out of the log.
        LogUtils.i("找回密码  传输的值 userPhone=" + userPhone);
        postAccount("https://www.shop.example/app/user/updatePass", callback);
    }

    /**
     * 更换绑定手机（新手机号、验证码）
     * @param callback 接口回调
     */
    public static void doAsyncUpdatePhone(String userPhone, String code, HttpBeanCallback callback) {
        // userId is added for a logged-in user. The new phone and the code go in unchecked before
        // postAccount sends and clears the map.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("userPhone", userPhone);
        map.put("code", code);
        LogUtils.i("更换手机  传输的值 userPhone=" + userPhone);
        postAccount("https://www.shop.example/app/user/updatePhone", callback);
    }

    /**
     * 修改个人资料（头像、昵称，为 null 的不改）
     * @param callback 接口回调
     */
    public static void doAsyncUpdateUser(String userHeadimg, String userNickname, HttpBeanCallback callback) {
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // A null argument leaves that field out. With both null, only userId is sent, or no field
        // at all for a logged-out user.
        if (userHeadimg != null) {
            map.put("userHeadimg", userHeadimg);
        }
        if (userNickname != null) {
            map.put("userNickname", userNickname);
        }
        LogUtils.i("修改个人资料  传输的值" + URLBuilder.format(map));
        postAccount("https://www.shop.example/app/user/updateUser", callback);
    }

    /**
     * 我的私信（分页）
     * @param callback 接口回调
     */
    public static void getMyMsg(String pageNum, HttpListBeanCallback callback) {
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("我的私信  传输的值" + URLBuilder.format(map));
        // The list callback is passed where postAccount takes an HttpBeanCallback, so
        // HttpListBeanCallback has to stay assignable to HttpBeanCallback for this call to
        // compile.
        postAccount("https://www.shop.example/app/user/getMyMsg", callback);
    }

    /** 加密 map 发往 url，然后清空 map */
    private static void postAccount(String url, HttpBeanCallback callback) {
        // Expects the caller to have filled the map already. It makes a fresh request key, sends
        // data and key, and on any exception prints the stack trace without calling the callback.
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url(url)
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the map for every caller, so postEncrypted and the account methods that delegate
        // here do not clear it themselves.
        map.clear();
    }

    /**
     * 新增我的收藏
     * @param productId 传输的产品ID
     * @param callback 接口回调
     */
    public static void getProductCollet(String productId, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }

        // productId is put unchecked; only userId and productId are sent to the collection
        // endpoint.
        map.put("productId", productId);

        LogUtils.i("新增我的收藏  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/userCollection")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * 提现记录
     * @param callback 接口回调
     */
    public static void getUserCash(String pageNum, HttpListBeanCallback callback) {

        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // pageNum is put directly, without String.valueOf, and left out when null.
        if(pageNum != null){
            map.put("pageNum", pageNum);
        }
        map.put("pageSize",String.valueOf(pageSize));

        LogUtils.i("提现记录  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getUsercash")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 我的账单
     * @param pageNum 开始页
     * @param billType 账单类型
     * @param callback 接口回调
     */
    public static void getUserBill(String pageNum,String billType, String type, String time, String billState, HttpBeanCallback callback) {
        // Paged like the list requests, but the reply goes to a single-bean callback.
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        if(pageNum != null){
            map.put("pageNum", pageNum);
        }
        map.put("pageSize",String.valueOf(pageSize));
        // The four filters are each sent only when non-empty. Because the map is a HashMap, the
        // order they are put in has no effect on the map's contents.
        if(billType != null && !billType.equals("")){
            map.put("billType",billType);
        }
        if(type != null && !type.equals("")){
            map.put("type",type);
        }
        if(billState != null && !billState.equals("")){
            map.put("billState",billState);
        }
        if(time != null && !time.equals("")){
            map.put("time",time);
        }

        LogUtils.i("我的账单列表  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getMyBill")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 余额提现
     * @param money 提现金额
     * @param payType 0 微信，1 支付宝
     * @param account 收款账号
     * @param name 支付宝实名，可为空
     * @param callback 接口回调
     */
    public static void withdraw(String money, String payType, String account, String name, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // money, payType and account are put unchecked; name is optional and sent only when
        // non-empty.
        map.put("money", money);
        map.put("payType", payType);
        map.put("account", account);
        if(name != null && !name.equals("")){
            map.put("name", name);
        }

        LogUtils.i("余额提现  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/withdraw")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 到店预约
     * @param shopId 门店 id
     * @param shopName 门店名
     * @param project 预约项目
     * @param time 预约日期 yyyy-MM-dd
     * @param callback 接口回调
     */
    public static void bespeak(String shopId, String shopName, String project, String time, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // All four booking fields go in unchecked, and the date text is passed on without
        // validation.
        map.put("shopId", shopId);
        map.put("shopName", shopName);
        map.put("project", project);
        map.put("time", time);

        LogUtils.i("到店预约  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/bespeak")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 我的现金券列表
     * @param pageNum 开始页
     * @param callback 接口回调
     */
    public static void getUserCashCouponList(String pageNum, int type, int toType,HttpListBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        if(pageNum != null){
            map.put("pageNum", pageNum);
        }
        map.put("pageSize",String.valueOf(pageSize));
        // The int filters are always sent after String.valueOf, so type 0 and toType 1 go out as
        // "0" and "1".
        map.put("type",String.valueOf(type));
        map.put("toType",String.valueOf(toType));

        LogUtils.i("我的现金券列表  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getUserCashCouponList")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * 我的普通商品订单列表
     * @param pageNum 开始页
     * @param callback 接口回调
     */
    public static void getUserOrderList(String pageNum,int orderState, String productName,HttpListBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        if(pageNum != null){
            map.put("pageNum", pageNum);
        }
        map.put("pageSize",String.valueOf(pageSize));
        if(productName != null && !productName.equals("")){
            map.put("productName",productName);
        }
        // A negative orderState, such as -1, leaves the state filter out; 0 and above are sent as
        // their decimal text.
        if(orderState >= 0){
            map.put("orderState",String.valueOf(orderState));
        }

        LogUtils.i("我的普通商品订单列表  传输的值"+ URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/home/orderList")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 商品预定接口
     * @param userAddressId 传输的产品ID
     * @param remark 备注
     * @param isUserCash 是否用现金抵扣
     * @param orderPayType 支付类型
     * @param productNum 产品数量
     * @param productId 产品ID
     * @param cartIds 购物车ID
     * @param callback 接口回调
     */
    public static void orderPay(String userAddressId, String remark, String isUserCash, String orderPayType, String productNum, String productId, String cartIds, String orderType, String payMode, String isUserCoupon, String skuId, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }

        // userAddressId is put unconditionally, even when null.
        map.put("userAddressId", userAddressId);
        if (remark != null && !remark.equals("")) {
            map.put("remark", remark);
        }
        if (isUserCash != null && !isUserCash.equals("")) {
            map.put("isUserCash", isUserCash);
        }
        if (isUserCoupon != null && !isUserCoupon.equals("")) {
            map.put("isUserCoupon", isUserCoupon);
        }

        if (orderPayType != null && !orderPayType.equals("")) {
            map.put("orderPayType", orderPayType);
        }
        // A non-empty cartIds sends the cart ids and leaves productId, productNum and skuId out.
        // Otherwise productId and productNum are put unchecked, with skuId only when non-empty.
        if(cartIds != null && !"".equals(cartIds)){
            map.put("cartIds",cartIds);
        }else {
            map.put("productId", productId);
            map.put("productNum", productNum);

            if (skuId != null && !"".equals(skuId)) {
                map.put("skuId", skuId);
            }
        }
        if(orderType != null){
            map.put("orderType",orderType);
        }
        // payMode must be non-null, because equals is called on it outside the try. The value
        // "general" selects the payOrder path, and every other value selects the exchange path.
        if(payMode.equals("general")){
            URL = "/app/home/payOrder";
        }else{
            // In this branch isUserCoupon is put whatever its value, so the map holds that key
            // even when the value is null or empty.
            if(isUserCoupon != null && !"".equals(isUserCoupon)) {
                map.put("isUserCoupon", isUserCoupon);
            }else{
                map.put("isUserCoupon", isUserCoupon);
            }
            URL = "/app/order/exchangeOrderPayNew";
        }

        LogUtils.i("我传输的值"+ URLBuilder.format(map) + " ===== "+URL);

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example" + URL)
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
        // Reset so that the chosen path never outlives this call.
        URL = null;
    }



    /**
     * 获取省市县
     * @param addressId 省 id
     * @param callback 接口回调
     */
    public static void getSearchArea(String addressId , HttpListBeanCallback callback) {

        // With no addressId the request carries no fields and no userId; a non-empty id is sent
        // unchanged.
        if (addressId != null && !addressId.equals("")) {
            map.put("addressId", String.valueOf(addressId));
        }

        LogUtils.i("获取省市县 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/genericClass/searchArea")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 收货地址列表
     * @param callback 接口回调
     */
    public static void getAddressList(HttpListBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // postEncrypted logs the map under the given label, then postAccount encrypts, sends and
        // clears it. The list callback is passed as an HttpBeanCallback here as well.
        postEncrypted("https://www.shop.example/app/user/getAddressList", "收货地址列表", callback);
    }

    /**
     * 保存收货地址（userAddressId 为空时新增；只传 userAddressId 和 isDefault "1" 时设为默认地址）
     * @param callback 接口回调
     */
    public static void saveAddress(String userAddressId, String userName, String userPhone, String addressArea, String addressDetail, String isDefault, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // keys and values are parallel arrays: values[i] is sent under keys[i], so both must keep
        // the same order and length.
        String[] keys = {"userAddressId", "userName", "userPhone", "addressArea", "addressDetail", "isDefault"};
        String[] values = {userAddressId, userName, userPhone, addressArea, addressDetail, isDefault};
        for (int i = 0; i < keys.length; i++) {
            // Null and empty values are dropped. For example, an empty userAddressId with
            // isDefault "1" and every other field filled sends all fields except userAddressId.
            if (values[i] != null && !values[i].equals("")) {
                map.put(keys[i], values[i]);
            }
        }
        postEncrypted("https://www.shop.example/app/user/saveAddress", "保存收货地址", callback);
    }

    /**
     * 删除收货地址
     * @param callback 接口回调
     */
    public static void delAddress(String userAddressId, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // userAddressId is put unchecked, and postEncrypted logs, sends and clears.
        map.put("userAddressId", userAddressId);
        postEncrypted("https://www.shop.example/app/user/delAddress", "删除收货地址", callback);
    }

    /**
     * 确认收货
     * @param orderNum 订单号
     * @param callback 接口回调
     */
    public static void confirmOrder(String orderNum, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // orderNum is put unchecked, with userId for a logged-in user.
        map.put("orderNum", orderNum);
        postEncrypted("https://www.shop.example/app/home/confirmOrder", "确认收货", callback);
    }

    /**
     * 评价订单商品
     * @param orderNum 订单号
     * @param judgeStar 星级
     * @param judgeContent 评价内容
     * @param judgeImgs 图片地址，逗号分隔
     * @param callback 接口回调
     */
    public static void postOrderJudge(String orderNum, String judgeStar, String judgeContent, String judgeImgs, HttpBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // orderNum, judgeStar and judgeContent go in unchecked; judgeImgs is added only when
        // non-empty.
        map.put("orderNum", orderNum);
        map.put("judgeStar", judgeStar);
        map.put("judgeContent", judgeContent);
        if (judgeImgs != null && !judgeImgs.equals("")) {
            map.put("judgeImgs", judgeImgs);
        }
        postEncrypted("https://www.shop.example/app/home/orderJudge", "评价订单", callback);
    }

    /** 加密 map 发出请求，然后清空 map */
    private static void postEncrypted(String url, String name, HttpBeanCallback callback) {
        // Logs before delegating, because postAccount clears the map once the request is built.
        LogUtils.i(name + " 传输的值" + URLBuilder.format(map));
        postAccount(url, callback);
    }

    /**
     * 获取系统配置
     * @param systemKey key
     * @param callback 接口回调
     */
    public static void getSystemInfo(String systemKey, HttpListBeanCallback callback) {

        // systemKey is the only field, put unchecked, and no userId is sent.
        map.put("systemKey", systemKey);
        LogUtils.i("系统配置 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/genericClass/getSystemInfo")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * 我的团队 / 股权列表（VipDialogListFrag）
     * @param page "0" 团队，"1" 股权
     * @param tab 0 直接，1 间接
     * @param callback 接口回调
     */
    public static void getVipDialogList(String page, int tab, String pageNum, HttpListBeanCallback callback) {
        if(UserUtils.getInstance().isLogin()){
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("page", page);
        // The tab index is sent under the field name type, not tab, so 0 goes out as "0" and 1 as
        // "1".
        map.put("type", String.valueOf(tab));
        map.put("pageNum", pageNum);
        // pageSize needs no conversion because it is already a String.
        map.put("pageSize", pageSize);
        LogUtils.i("团队股权 传输的值" + URLBuilder.format(map));

        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getTeamList")
                    .addParams("data", AESUtils.encryptData(requestKey,URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

}
