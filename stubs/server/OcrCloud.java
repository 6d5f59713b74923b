/*
 * Stand-in for Baidu's general OCR cloud (POST /rest/2.0/ocr/v1/general_basic, JSON body
 * {"image": base64}), served by BusinessServer. It recognizes no text: a picture is answered in
 * Baidu's layout with one line of words that tell what it got (the picture's width, height and
 * size in bytes); no picture, or bytes that are no picture, get error_code / error_msg.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class OcrCloud {

    private OcrCloud() {
    }

    static JSONObject answer(String body) {
        JSONObject out = new JSONObject();
        Commands.putQuiet(out, "log_id", System.nanoTime());
        String image;
        try {
            image = new JSONObject(body).optString("image", "");
        } catch (JSONException e) {
            image = "";
        }
        if (image.isEmpty()) {
            return error(out, 216200, "empty image");
        }
        BufferedImage picture;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image);
            picture = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            picture = null;
            bytes = null;
        }
        // Unlike Baidu's service, which rejects pictures beyond its file-size and edge-length
        // limits, this stub answers any picture that ImageIO can read, whatever its size.
        if (picture == null) {
            return error(out, 216201, "image format error");
        }
        JSONObject line = new JSONObject();
        Commands.putQuiet(line, "words", "图片 " + picture.getWidth() + "x" + picture.getHeight() + "，" + bytes.length + " 字节");
        Commands.putQuiet(out, "words_result_num", 1);
        Commands.putQuiet(out, "words_result", new JSONArray().put(line));
        return out;
    }

    private static JSONObject error(JSONObject out, int code, String message) {
        Commands.putQuiet(out, "error_code", code);
        Commands.putQuiet(out, "error_msg", message);
        return out;
    }
}
