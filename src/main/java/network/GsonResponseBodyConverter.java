/*
 * Turns a Retrofit response body into the target type after unwrapping a server envelope that has
 * code and data fields. Codes 412 and 414 remove the stored login keys from MMKV and post a
 * LoginInvalidEvent on EventBus. For code 200 with a non-empty data string, that string is
 * Base64-decoded, decrypted and put back as a parsed JSON object or array. The rewritten envelope
 * is then read by the Gson adapter, and any failure along the way surfaces as a JsonIOException.
 */
package network;

import android.text.TextUtils;
import android.util.Base64;

import app.cast.CryptoUtils;
import crypto.RsaUtil;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.tencent.mmkv.MMKV;
import com.talvoria.libbase.network.LoginInvalidEvent;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // 如果data是json格式数据则创建JSONObject、如果是JSONArray则创建JSONArray
        String responseBody = value.string();

        try {
            JSONObject dataJson = new JSONObject(responseBody);

            int code = dataJson.optInt("code", 0);
            // A missing code defaults to 0, which matches none of the branches below, so the
            // envelope passes to Gson unchanged.
            String data = dataJson.optString("data", "");

            // Session no longer valid: clear the stored login data and notify listeners
            if (code == 412 || code == 414) {
                MMKV.defaultMMKV().removeValueForKey("Authorization");
                MMKV.defaultMMKV().removeValueForKey("uid");
                MMKV.defaultMMKV().removeValueForKey("userInfo");

                EventBus.getDefault().post(
                        new LoginInvalidEvent(code, "请先登录")
                );
            }

            if (code == 200) {
                // A literal "null" string or empty data is left as it is, and no decryption is
                // attempted.
                if (!TextUtils.equals("null", data) && !TextUtils.isEmpty(data)) {
                    byte[] decodeData = CryptoUtils.decrypt(
                            Base64.decode(data, Base64.DEFAULT),
                            RsaUtil.key(""
                                    + ""
                                    + ""
                                    + ""),
                            false, false
                    );

                    String decodeResult = "";

                    if (decodeData != null) {
                        decodeResult = new String(decodeData);
                    }

                    // If decryption returns null or an empty result, the original encrypted data
                    // string stays in the envelope.
                    if (!TextUtils.isEmpty(decodeResult)) {
                        try {
                            dataJson.put("data", new JSONObject(decodeResult));
                        } catch (JSONException e) {
                            // Text that is not a JSON object is retried as an array; if that also
                            // fails, the JSONException reaches the outer catch.
                            dataJson.put("data", new JSONArray(decodeResult));
                        }
                    }
                }
            }

            StringReader stringReader = new StringReader(dataJson.toString());
            JsonReader jsonReader = gson.newJsonReader(stringReader);
            try {
                T result = adapter.read(jsonReader);
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                value.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including invalid JSON, decryption errors and the not-fully-consumed
            // check, is replaced by this one exception, so the cause shows only in the printed
            // stack trace.
            throw new JsonIOException("解密异常");
        }
    }
}
