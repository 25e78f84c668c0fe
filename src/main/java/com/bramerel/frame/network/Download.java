/*
 * Static entry points for the app's network reads. Each picks one of the cached Retrofit clients,
 * creates a GetData proxy and enqueues the call, so results arrive asynchronously through the
 * caller's Callback. writeResponseBodyToDisk then saves a streamed ResponseBody, such as one from
 * downloadFileStream, to a file and reports success as a boolean.
 */
package com.bramerel.frame.network;

import com.bramerel.frame.model.AdsResponse;
import com.bramerel.frame.model.CountryResponse;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class Download {

    //Get Ads json file
    public static void downAdsFile(Callback<AdsResponse> callback, String link) {
        // APIClient returns null until a non-empty URL is set, and then nothing is enqueued and
        // the callback is never called.
        Retrofit retrofit = APIClient.getClient();
        if (retrofit != null) {
            GetData api = retrofit.create(GetData.class);

            api.getFileAds(link).enqueue(callback);
        }

    }

    //Get json file
    public static void downloadFile(String name, Callback<ArrayList<Object>> callback){

        // The base URL comes from APIDowloadFile.setUrl, which must be called first; because of
        // @Url, name may be a full URL or a path relative to that base.
        GetData api = APIDowloadFile.getFile().create(GetData.class);

        api.getFile(name).enqueue(callback);
    }

    public static void downloadFileStream(String name, Callback<ResponseBody> callback){

        GetData api = APIDowloadFile.getFile().create(GetData.class);

        api.getFileStream(name).enqueue(callback);
    }

    public static void getCountry(Callback<CountryResponse> callback, String ip){

        GetData api = APICountry.getCountryCode().create(GetData.class);

        api.getCountryCode(ip).enqueue(callback);
    }

    public static void getIp(Callback<ResponseBody> callback){
        GetData api = APIIp.getIp().create(GetData.class);

        api.getIp().enqueue(callback);
    }

    //Write file on local storage
    public static boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            // Copies in chunks of at most 4096 bytes, so a 10,000-byte body takes at least three
            // writes, such as 4096, 4096 and 1808.
            byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);

                // A return of -1 marks the end of the stream.
                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

        } catch (IOException e) {
            // On an I/O error, any opened stream is closed and false is returned, even when
            // closing fails too.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeError) {
                return false;
            }
            return false;
        } catch (Throwable e) {
            // Any other error also closes the streams and is then rethrown, unless a close fails,
            // in which case false is returned instead.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeError) {
                return false;
            }
            throw e;
        }

        // Reached only after a full copy, so both streams are non-null here, and true requires
        // both closes to succeed.
        try {
            inputStream.close();
            outputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
