/*
 * Holds a fixed catalogue of live traffic camera streams as three parallel static arrays and
 * builds a list of camera objects from them. getCameraList walks the arrays by index and pairs
 * each display name with the stream playlist URL and thumbnail resource at the same position. The
 * resulting objects only carry those three values through getters and setters.
 */
package com.taldevex.trafic_pp.model;

import android.content.Context;

import com.taldevex.trafic_pp.R;

import java.util.ArrayList;

public class MyCamera {
    /**
     * Display names, each ending in a Latin label in parentheses. Position i must describe the
     * same camera as position i of camera_urls and camera_thumbnails.
     */
    private static String[] camera_names = {
            "\u179f\u17d2\u1796\u17b6\u1793\u17a2\u17b6\u1780\u17b6\u179f\u1780\u17d2\u1794\u17b6\u179b\u1790\u17d2\u1793\u179b\u200b (Kbal Thnol)",
            "\u1785\u17d2\u1794\u17b6\u179a\u17a2\u17c6\u1796\u17c5 (Chbar Ompov)",
            "\u1798\u17b6\u178f\u17cb\u1791\u1793\u17d2\u179b\u17c1\u200b (Riverside)",
            "\u1787\u17d2\u179a\u17c4\u1799\u1785\u1784\u17d2\u179c\u17b6\u200b (Chroy Changva)",
            "\u179a\u1784\u17d2\u179c\u1784\u17cb\u1798\u17bc\u179b\u1780\u17b6\u17c6\u1780\u17bc \u200b(Camko Cycle)",
            "\u179f\u17b6\u17d2\u1796\u1793\u17a2\u17b6\u1780\u17b6\u179f \u178f\u17b7\u1785\u178e\u17bc-\u1791\u17bd\u179b\u1782\u17c4\u1780\u200b (Tuol Kork)",
            "\u179f\u17d2\u178a\u17bb\u1794\u1798\u1787\u17d2\u1788\u1798\u178e\u17d2\u178c\u179b\u1798\u17c9\u17bb\u1784\u178c\u17b8\u1799\u17c9\u17b6\u179b\u17cb (Mondial Light Stop)",
            "\u1785\u17c6\u1780\u17b6\u179a\u1798\u1793 (ChamKarMorn)",
            "\u179f\u17d2\u178a\u17bb\u1794\u17a2\u17b6\u1784\u1791\u17b9\u1780 \u17a2\u17bc\u17a1\u17b6\u17c6\u1796\u17b7\u1780 (Olympic)",
            "\u179f\u17d2\u1796\u17b6\u1793\u17a2\u17b6\u1780\u17b6\u179f \u179f\u17d2\u1791\u17b9\u1784\u1798\u17b6\u1793\u1787\u17d0\u1799 (Steung Mean Chey Skybridge)",
            "\u179f\u17d2\u1796\u17b6\u1793\u178a\u17c2\u1780 \u1785\u17c6\u1780\u17b6\u179a\u178a\u17bc\u1784(Spean Dek)",
            "\u1798\u1793\u17d2\u1791\u17b8\u179a\u1796\u17c1\u1791\u17d2\u1799\u1798\u17b7\u178f\u17d2\u178f\u1797\u17b6\u1796\u1781\u17d2\u1798\u17c2\u179a \u179f\u17bc\u179c\u17c0\u178f (Russia Hospital)",
            "\u179c\u178f\u17d2\u178f\u179f\u1793\u17d2\u179f\u17c6\u1780\u17bb\u179f\u179b (Sansom Kosal Pagoda)",
            "NOKIA \u17a2\u17bc\u179a\u1794\u17c2\u1780\u1780\u17d2\u17a2\u1798 (NOKIA Intersection)",
            "\u1785\u17c4\u1798\u1785\u17c5 (Chom Chao)",
            "\u1794\u17d2\u179a\u179b\u17b6\u1793\u1799\u1793\u17d2\u178a\u17a0\u17c4\u17c7 \u1796\u17c4\u1785\u17b7\u1793\u178f\u17bb\u1784 (Pochenton)",
            "\u179c\u17c1\u1784\u179f\u17d2\u179a\u17c1\u1784\u200b (Veng Sreng)",
    };

    /**
     * HLS playlist addresses (.m3u8), one per name and in the same order as camera_names.
     * Reordering either array on its own gives a camera the wrong stream.
     */
    private static String[] camera_urls = {
            "http://203.0.113.12:1940/fcgHM6XYG4/KTCamera.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/ChbarOmpov.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/RiversideCamera.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/chroychongva.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/camko.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/toulkork.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/mondialligthstop.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/chamkamorn.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/olympic.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/StengMeancheySkyBridge.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/SpeakDaek.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/russiacameranew.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/sonsomkoalcamera.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/NokiaLight.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/choamchaofile.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/Pochenton.stream/playlist.m3u8",
            "http://203.0.113.12:1940/zmb0Wh46wN/EzecomVengSreng.stream/playlist.m3u8",
    };

    /**
     * Drawable resource ids, one per camera in the same order. Every entry is the same default
     * image.
     */
    private static int[] camera_thumbnails = {
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
        R.drawable.img_default,
    };

    /**
     * These start as empty strings, so a camera built with the no-argument constructor returns
     * empty text, not null, until a setter changes it.
     */
    private String name = "";
    private String url_streaming = "";
    /**
     * Drawable resource id. It stays 0, which is not a valid resource id, when the no-argument
     * constructor is used.
     */
    private int thumbnail;

    public MyCamera() {
    }

    /**
     * Stores the values exactly as given, with no null or range checks.
     */
    public MyCamera(String name, String url_streaming, int thumbnail) {
        this.name = name;
        this.url_streaming = url_streaming;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl_streaming() {
        return url_streaming;
    }

    public void setUrl_streaming(String url_streaming) {
        this.url_streaming = url_streaming;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Builds a new list on each call, so callers may change it freely. The loop length comes from
     * camera_names, so camera_urls and camera_thumbnails must be at least as long, or an
     * ArrayIndexOutOfBoundsException is thrown. With 17 entries in each array the result holds 17
     * cameras, and index 0 pairs the first name with the first URL and the first thumbnail.
     */
    public static ArrayList<MyCamera> getCameraList(Context context){
        ArrayList<MyCamera> _list = new ArrayList<>();
        for (int i = 0; i < camera_names.length; i++) {
            _list.add(new MyCamera(camera_names[i], camera_urls[i], camera_thumbnails[i]));
        }
        return _list;
    }
}
