/*
 * Checks a piece of text with a remote content moderation SDK on a new background thread and
 * reports every outcome through the single listener method. The client is rebuilt on each call
 * from credentials and a region. The text is wrapped in request objects, with the string "comment"
 * set on the body, and the response is read only through the SDK's own accessors.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.ValidationListener;

import com.taldenex.sdk.core.auth.O88_2;
import com.taldenex.sdk.core.auth.oO8u3007_2;
import com.taldenex.sdk.core.region.Region;
import com.taldenex.sdk.moderation.v3.Oo_2;
import com.taldenex.sdk.moderation.v3.model.O8_2;
import com.taldenex.sdk.moderation.v3.model.OO888ou3007_2;
import com.taldenex.sdk.moderation.v3.model.Oo80O_2;
import com.taldenex.sdk.moderation.v3.model.ou3007_2;
import com.mibelix.input.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ModerationApi {

  Context context;
  public ModerationApi(Context context) {
    this.context = context;
  }

  // Result codes passed to the listener: 0 = passed, 1 = rejected with labels, 2 = request error
  public void checkContent(String text, ValidationListener listener) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {

              String ak = "YOUR_ACCESS_KEY";
              String sk = "YOUR_SECRET_KEY";
              String region = "cn-north-4";
              O88_2 auth = new oO8u3007_2().OO888o〇(ak).〇o(sk);

              Oo_2 moderationClient = Oo_2.o8〇0〇()
                  .oo(auth)
                  .〇〇0〇Oo8(Region.of(region))
                  .〇0〇oO08();

              Oo80O_2 request = new Oo80O_2();
              OO888ou3007_2 body = new OO888ou3007_2();
              O8_2 item = new O8_2();
              item.Oo(text);
              body.O88(item);
              body.〇o0008("comment");
              request.Oo(body);
              ou3007_2 response = moderationClient.O88(request);
              // The text passed only when response.Oo().Oo() equals "pass"; any other value takes
              // the label-collecting branch.
              if (response.Oo().Oo().equals("pass")) {
                listener.onValidationFailed(0, null, "");
              } else {
                // The nested loops add every label from every entry to the list and join them into
                // msg with commas, so entries yielding a, b and then c give "a,b,c". A rejection
                // with no labels still reports code 1, with an empty list and an empty message.
                List<String> label = new ArrayList<>();
                String msg = "";
                for (int i = 0; i < response.Oo().〇0〇oO08().size(); i++) {
                  for (int j = 0; j < response.Oo().〇0〇oO08().get(i).Oo().size(); j++) {
                    label.add(response.Oo().〇0〇oO08().get(i).Oo().get(j).〇0〇oO08());
                    if (StringUtil.isEmpty(msg)) {
                      msg = response.Oo().〇0〇oO08().get(i).Oo().get(j).〇0〇oO08();
                    } else {
                      msg =
                          msg
                              + ","
                              + response.Oo().〇0〇oO08().get(i).Oo().get(j).〇0〇oO08();
                    }
                  }
                }
                listener.onValidationFailed(1, label, msg);
              }


            } catch (Exception e) {
              // Any failure while building the client, sending the request or reading the response
              // ends here with code 2, including a null anywhere in the accessor chain.
              listener.onValidationFailed(2, null, "");
            }
          }
        })
        .start();
  }
}
