/*
 * Wraps Glide loads into ImageViews using the application context, with a colour or avatar
 * placeholder and optional rounded corners through GlideRoundTransform. It also builds an
 * android.resource URI for a drawable and an image URL with a resize query appended.
 */
package com.welrobex.hyztsport.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.welrobex.hyztsport.MyApplication;
import com.welrobex.hyztsport.R;
import com.zenvotia.common.view.banner.view.GlideRoundTransform;

public class ImageLoaderUtil {

	public static void showImg(ImageView imageView, String url) {
		// Using the application context ties requests to the app's lifecycle rather than to an
		// activity, so loads are not cancelled when a screen stops.
		Context context = MyApplication.getInstance().getApplicationContext();
		Glide.with(context).load(url).placeholder(R.color.common_f1f1f1).into(imageView);
	}


	/**
	 * Behaves identically to showImg.
	 */
	public static void showImgLocal(ImageView imageView, String url) {
		Context context = MyApplication.getInstance().getApplicationContext();
		Glide.with(context).load(url).placeholder(R.color.common_f1f1f1).into(imageView);
	}

	/**
	 * 把一张本地图片转化为Uri
	 */
	public static String getResourcesUri(Activity mContext, @DrawableRes int id) {
		Resources resources = mContext.getResources();
		String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
				resources.getResourcePackageName(id) + "/" +
				resources.getResourceTypeName(id) + "/" +
				resources.getResourceEntryName(id);

		return uriPath;
	}

	/**
	 * 给用户头像用的
	 */
	public static void showImgRound(ImageView imageView, String url, int radius) {
		Context context = MyApplication.getInstance().getApplicationContext();
		// The avatar drawable is shown as the placeholder until the image loads.
		Glide.with(context)
				.load(url)
				.placeholder(R.drawable.iv_img_touxiang)
				.transform(new GlideRoundTransform(context,radius))
				.into(imageView);
	}

	public static void showImgRounds(ImageView imageView, String url, int radius) {
		Context context = MyApplication.getInstance().getApplicationContext();
		Glide.with(context)
				.load(url)
				.placeholder(R.color.color_F2F2F2)
				.transform(new GlideRoundTransform(context,radius))
				.into(imageView);
	}

	public static String getImageZoom(String orig_url, int size) {
		// The query is appended directly, so orig_url must not already contain '?'. Size 200 gives
		// orig_url?x-oss-process=image/resize,m_mfit,h_200,w_200.
		return orig_url + "?x-oss-process=image/resize,m_mfit,h_" + size + ",w_" + size;
	}

}
