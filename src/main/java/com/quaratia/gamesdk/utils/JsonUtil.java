/*
 * Builds and reads the small JSON status objects used for request results, and writes or reads a
 * JSON string to a file. A result counts as successful only when its statusCode is 1. Error text
 * is taken from clientMessage, and canned network (400) and server (500) messages are used for
 * empty or unparsable results.
 */
package com.quaratia.gamesdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json处理
 */
public class JsonUtil {

    /**
     * 网络异常错误消息
     */
    public static String netErrorJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("statusCode", 400);
            json.put("clientMessage", "网络异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String serverErrorJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("statusCode", 500);
            json.put("clientMessage", "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 判断请求结果是否成功
     */
    public static boolean getJsonSuccess(String result) {
        boolean success = false;
        Log.d("JsonUtil", "JsonStr:" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result); 
                // optInt returns 0 when statusCode is missing or not numeric, so such results
                // count as failures.
                int errno = json.optInt("statusCode");
                if(errno == 1){
                    success = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    /**
     * 错误返回json
     */
    public static String getResultMessage(String result) {
        String content = "";
        Log.e("JsonUtil", "FailResult:" + result);
        // An empty result is treated as a network error, so the network-error message is returned.
        if (TextUtils.isEmpty(result)) {
            result = netErrorJson();
        }

        try {
            JSONObject json = new JSONObject(result);
            content = json.getString("clientMessage");
        } catch (JSONException e) {
            e.printStackTrace();
            result = serverErrorJson();
            // Recurses once on the server-error JSON, which always has clientMessage, so the
            // recursion ends there.
            content = getResultMessage(result);
        }

        return content;
    }

    public static boolean writeStrToJson(String jsonStr,String path){
        boolean isSuccess = false;
        FileWriter fw = null;
        PrintWriter pw = null;
        File file = new File(path);
        try{
            // FileWriter creates the file or truncates an existing one, and println adds a line
            // separator after the string.
            fw = new FileWriter(file);
            pw = new PrintWriter(fw);
            pw.println(jsonStr);
            pw.flush();
            isSuccess = true;
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            try {
                // Closing fw is enough because pw only wraps it and was already flushed.
                if (fw != null) fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                // a failed close counts as a failed write
                return false;
            }
        }
        // True only if both the write and the close succeeded.
        return isSuccess;
    }

    public static String getJsonToStr(String filePath){
        String jsonStr = "";
        File file = new File(filePath);
        // A missing file returns "".
        if(file.exists()){
            BufferedReader bf = null;
            try{
                bf = new BufferedReader(new FileReader(filePath));
                String content = null;
                StringBuffer strb = new StringBuffer();
                while ((content = bf.readLine()) != null) {
                    // Every line gets "\r\n" whatever its original ending, so the text read back
                    // ends with "\r\n".
                    strb.append(content + "\r\n");
                }
                jsonStr = strb.toString();
                System.out.println("json文件里数据：" + jsonStr);
            }catch(IOException e){
                e.printStackTrace();
            }finally{
                try{
                    if(bf != null)
                        bf.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return jsonStr;
    }

}
