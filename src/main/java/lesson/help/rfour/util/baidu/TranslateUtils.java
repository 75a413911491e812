/*
 * Sends text or image translation requests to Baidu's translation API as signed form posts and
 * reports the results through a Callback. Each request gets a millisecond-timestamp salt. Its
 * signature is the MD5 of the app id, the content (or the image file's MD5), the salt and the key.
 * Responses are delivered through RxLife on the owner's main thread. Text replies are parsed for
 * their first translation, and image replies are passed through raw.
 */
package lesson.help.rfour.util.baidu;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.io.File;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class TranslateUtils {
    public static final String appid = "YOUR_APP_ID";
    public static final String securityKey = "YOUR_SECURITY_KEY";

    /**
     * Failures in the reply still reach onSuccess: an API error or an unparsable body yields an
     * empty string, and onFail fires only when the request itself errors.
     */
    public static void getTransResult(LifecycleOwner owner, String q, String from, String to, Callback callback) {
        String salt = String.valueOf(System.currentTimeMillis());
        // The sign field hashes appid, q, salt and securityKey joined in that order, so the q sent
        // must be exactly the string that was signed.
        RxHttp.postForm("http://api.fanyi.baidu.com/api/trans/vip/translate")
                .add("q", q)
                .add("from", from)
                .add("to", to)
                .add("appid", appid)
                .add("salt", salt)
                .add("sign", MD5.md5(appid + q + salt + securityKey))
                .asString()
                .to(RxLife.toMain(owner))
                .subscribe(new ResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (callback != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // An error reply is printed and reported as an empty result rather
                                // than as a failure.
                                if (jsonObject.has("error_code")) {
                                    String error_msg = jsonObject.getString("error_msg");
                                    System.out.println(error_msg);
                                    callback.onSuccess("");
                                }
                                if (jsonObject.has("trans_result")) {
                                    // Only the first entry of trans_result is read, and any
                                    // further entries are ignored.
                                    JSONObject object = jsonObject.getJSONArray("trans_result").getJSONObject(0);
                                    callback.onSuccess(object.getString("dst"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onSuccess("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFail("request error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The image signature folds in the file's own MD5 plus the literal cuid and mac values, so
     * those strings must match the cuid and mac fields sent with it.
     */
    public static void getPicResult(LifecycleOwner owner, String imagePath, String from, String to, Callback callback) {
        String salt = String.valueOf(System.currentTimeMillis());
        File file = new File(imagePath);
        RxHttp.postForm("https://fanyi-api.baidu.com/api/trans/sdk/picture")
                .addFile("image", file)
                .add("from", from)
                .add("to", to)
                .add("appid", appid)
                .add("salt", salt)
                .add("sign", MD5.md5(appid + MD5.md5(file) + salt + "APICUID" + "mac" + securityKey).toLowerCase())
                .add("cuid", "APICUID")
                .add("mac", "mac")
                .add("version", "3")
                .add("paste", "1")
                .asString()
                .to(RxLife.toMain(owner))
                .subscribe(new ResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (callback != null) {
                            // The body is forwarded unparsed, so the caller must decode the JSON
                            // itself.
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFail("request error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
