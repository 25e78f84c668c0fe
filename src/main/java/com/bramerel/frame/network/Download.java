package com.bramerel.frame.network;

import com.bramerel.frame.model.AdsResponse;
import com.bramerel.frame.model.CountryResponse;

import g8.f0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import retrofit2.d_2;
import retrofit2.y_2;

public class Download {

    //Get Ads json file
    public static void downAdsFile(d_2<AdsResponse> callback, String link) {
        // Null while no base URL has been set; the request is then not made and the callback is
        // never invoked.
        y_2 retrofit = APIClient.getClient();
        if (retrofit != null) {
            GetData api = retrofit.b(GetData.class);

            api.getFileAds(link).o(callback);
        }

    }

    //Get json file
    public static void downloadFile(String name, d_2<ArrayList<Object>> callback){

        GetData api = APIDowloadFile.getFile().b(GetData.class);

        api.getFile(name).o(callback);
    }

    public static void downloadFileStream(String name, d_2<f0_2> callback){

        GetData api = APIDowloadFile.getFile().b(GetData.class);

        api.getFileStream(name).o(callback);
    }

    public static void getCountry(d_2<CountryResponse> callback, String ip){

        GetData api = APICountry.getCountryCode().b(GetData.class);

        api.getCountryCode(ip).o(callback);
    }

    public static void getIp(d_2<f0_2> callback){
        GetData api = APIIp.getIp().b(GetData.class);

        api.getIp().o(callback);
    }

    //Write file on local storage
    public static boolean writeResponseBodyToDisk(f0_2 body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            byte[] fileReader = new byte[4096];

            inputStream = body.g().b0();
            outputStream = new FileOutputStream(file);

            while (true) {
                // A result of -1 marks end of stream; any other count is written as is, including
                // a short final chunk.
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

        } catch (IOException e) {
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

        // Streams are non-null here because the try block only finishes after opening both.
        try {
            inputStream.close();
            outputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
