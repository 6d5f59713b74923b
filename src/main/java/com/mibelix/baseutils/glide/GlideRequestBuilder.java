/*
 * Collects a load model and Glide RequestOptions, then starts a Glide load into an ImageView or a
 * Target, or hands back a listener-backed RequestBuilder. requestOptions stays null until
 * setPlaceholder, setStyle, setPlaceholderRes, reset, setRequestOptions or setTransformation runs,
 * so one of them should come before any load call. Each of these replaces requestOptions wholesale
 * rather than merging into it. The default icons for the circle and round styles are decoded once
 * and kept in fields, so reusing one builder avoids decoding them again.
 */
package com.mibelix.baseutils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mibelix.baseutils.R;
import com.mibelix.baseutils.utils.BitmapUtils;
import com.mibelix.baseutils.widget.CircleCropTransformation;
import com.mibelix.baseutils.widget.RoundedCornersTransformation;

public class GlideRequestBuilder {
   Context context;

    private Object model;
    private RequestOptions requestOptions;

   /**
    * Cached decodes of the default icon. The circle and round branches of setPlaceholder fill
    * their own fields on first use and reuse them on later calls.
    */
   BitmapDrawable placeholderDrawable;
   BitmapDrawable circlePlaceholderDrawable;
   Bitmap circlePlaceholderBitmap;
   BitmapDrawable roundPlaceholderDrawable;
   Bitmap roundPlaceholderBitmap;

    BitmapDrawable defaultDrawable;
    Bitmap placeholderBitmap;
   BitmapDrawable errorBitmap;
    BitmapDrawable errorDrawable;

    BitmapDrawable fallbackDrawable;
    Bitmap fallbackBitmap;

    Bitmap defaultBitmap;
    BitmapDrawable roundDrawable;
    BitmapDrawable roundDrawableAlt;
    Bitmap roundSourceBitmap;
    Bitmap unusedRoundBitmap;
    Bitmap roundBitmap;
    BitmapDrawable roundErrorDrawable;
    Bitmap roundErrorBitmap;

    BitmapDrawable roundFallbackDrawable;
    Bitmap roundFallbackBitmap;

    BitmapDrawable circleDrawable;
    Bitmap circleErrorBitmap;

    Bitmap circleBitmap;


    private GlideRequestBuilder(Context context) {
        this.context = context;
    }

    public static GlideRequestBuilder of(Context context) {
        return new GlideRequestBuilder(context);
    }

    /**
     * A resId or errorResId of 0 means no resource was given and selects the default icon. style
     * picks a circle crop, rounded corners of radius 5, or plain images for any other value,
     * including null.
     */
    public GlideRequestBuilder setPlaceholder(int resId, int errorResId, String style) {
        // DiskCacheStrategy.ALL caches both the source data and the transformed result, and
        // dontAnimate turns off the fade when the image arrives.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // 按样式设置变换和默认图
        if ("circle".equals(style)) {
            requestOptions.transform(new CircleCropTransformation());

            if (resId == 0) {

                if (circlePlaceholderBitmap == null) {

                    if (context != null) {
                        circlePlaceholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_defult_pic);

                        // The placeholder is cut to a circle beforehand because Glide applies the
                        // transformation to the loaded image, not to the placeholder drawable.
                        circlePlaceholderBitmap = BitmapUtils.toCircleBitmap(circlePlaceholderBitmap);

                        circlePlaceholderDrawable = new BitmapDrawable(context.getResources(), circlePlaceholderBitmap);
                    }
                }


                requestOptions.placeholder(circlePlaceholderDrawable);
            }

            if (errorResId == 0) {
                if (circleDrawable == null) {
                    circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_defult_pic);

                    circleBitmap = BitmapUtils.toCircleBitmap(circleBitmap);

                    circleDrawable = new BitmapDrawable(context.getResources(), circleBitmap);
                }
                requestOptions.placeholder(circleDrawable);
            }
        } else if ("round".equals(style)) {
            requestOptions.transform(new RoundedCornersTransformation(5));

            if (resId == 0) {
                if (roundDrawable == null) {
                    roundSourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_defult_pic);
                    // Uses the same radius 5 as the transformation, so the placeholder and the
                    // loaded image share one corner shape.
                    roundSourceBitmap = BitmapUtils.toRoundBitmap(5.0F, roundSourceBitmap);
                    roundDrawable = new BitmapDrawable(context.getResources(), roundSourceBitmap);
                }
                requestOptions.placeholder(roundDrawable);
            }


            if (errorResId == 0) {
                if (roundDrawableAlt == null) {
                    roundBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_defult_pic);
                    roundBitmap = BitmapUtils.toRoundBitmap(5.0F, roundBitmap);
                    roundDrawableAlt = new BitmapDrawable(context.getResources(), roundBitmap);
                }
                requestOptions.error(roundDrawableAlt);
            }
        } else {
            if (resId != 0) {
                requestOptions.placeholder(resId);
            } else {
                requestOptions.placeholder(R.mipmap.icon_defult_pic);
            }


            if (errorResId != 0) {
                requestOptions.error(errorResId);
            } else {
                requestOptions.error(R.mipmap.icon_defult_pic);
            }

        }


        return this;
    }


    /**
     * Replaces the options outright, so anything set through setPlaceholder before is dropped.
     */
    public GlideRequestBuilder setRequestOptions(@NonNull RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }


    public GlideRequestBuilder setStyle(String style) {
        return setPlaceholder(0, 0, style);
    }


    /**
     * 设置变换
     */
    public GlideRequestBuilder setTransformation(Transformation<Bitmap> transformation) {
        // bitmapTransform builds new options that hold only this transformation, which replaces
        // the earlier placeholder and cache settings.
        RequestOptions transformationOptions = RequestOptions.bitmapTransform(transformation);
        setRequestOptions(transformationOptions);

        return this;
    }

    /**
     * The id is passed as the error resource with an empty style. The error image therefore uses
     * resId, while the placeholder falls back to the default icon.
     */
    public GlideRequestBuilder setPlaceholderRes(int resId) {
        return setPlaceholder(0, resId, "");
    }


    // 附带请求监听加载
    public RequestBuilder<Drawable> asTransformed(Context context, RequestListener<Drawable> transform) {
        // Uses the Context passed here, not the builder's field. It returns the unstarted
        // RequestBuilder, so the caller can chain more before into.
        return Glide.with(context)
                .load(model)
                .apply(requestOptions)
                .listener(transform);
    }
    
    
    // 加载到指定的 Target
    public Target<Drawable> asThumbnail(Context context, Target<Drawable> thumbnailRequest) {
        // Starts the load at once and returns the Target that Glide was given.
        return Glide.with(context)
                .load(model)
                .apply(requestOptions)
                .into(thumbnailRequest);
    }

    public GlideRequestBuilder reset() {
        // 重置为默认配置
        return setPlaceholder(0, 0, "");
    }

    public GlideRequestBuilder setModel(@Nullable Object model) {
        this.model = model;
        return this;
    }


    /**
     * Returns null without loading when imageView is null or the builder has no Context. Otherwise
     * it returns the Target that Glide wraps around the view.
     */
    public Target<Drawable> into(ImageView imageView) {
        if (imageView == null) {
            return null;
        }


        if (context != null) {
            return Glide.with(context)
                    .load(model)
                    .apply(requestOptions)
                    .into(imageView);
        }

        return null;
    }
}
