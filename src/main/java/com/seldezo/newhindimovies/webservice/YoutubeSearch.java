package com.seldezo.newhindimovies.webservice;

import com.seldezo.newhindimovies.model.Video;
import com.seldezo.newhindimovies.model.VideoList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one page of the YouTube Data API's playlistItems or search answer.
 */
public class YoutubeSearch {

	/**
	 * Null after a good page; otherwise the API's error message or a connection-problem text.
	 */
	public String Error;
	private String parsingMethod;

	/**
	 * "playlist" reads snippet.resourceId.videoId, anything else reads id.videoId.
	 */
	public void setParsingMethod(String parsingMethod) {
		this.parsingMethod = parsingMethod;
	}

	/**
	 * Returns one VideoList, or null with Error set. The first page starts with a CONTENT_TEXT
	 * row; videos follow as one ONE_ITEM row then a pair of TWO_ITEMS rows, a video left without
	 * its pair taking a ONE_ITEM row, so the 2-column grid has no holes.
	 */
	public ArrayList<VideoList> callWebService(String url, int attempt) throws IOException {
		Error = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int code = connection.getResponseCode();
			InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String text = body == null ? "" : GetWebService.readAll(body);
			if (code >= 400) {
				JSONObject error = new JSONObject(text).optJSONObject("error");
				Error = error != null ? error.optString("message", connection.getResponseMessage())
						: connection.getResponseMessage();
				return null;
			}
			JSONObject page = new JSONObject(text);
			JSONArray items = page.optJSONArray("items");
			ArrayList<Video> ids = new ArrayList<Video>();
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject snippet = item.optJSONObject("snippet");
				JSONObject idHolder = "playlist".equals(parsingMethod)
						? (snippet == null ? null : snippet.optJSONObject("resourceId"))
						: item.optJSONObject("id");
				String videoId = idHolder == null ? "" : idHolder.optString("videoId");
				if (videoId.length() == 0) {
					continue;
				}
				Video video = new Video(videoId);
				video.setVideoTitle(snippet == null ? "" : snippet.optString("title"));
				video.setVideoDescription(snippet == null ? "" : snippet.optString("description"));
				video.setIsRedirection("0");
				ids.add(video);
			}
			ArrayList<Video> rows = new ArrayList<Video>();
			if (!page.has("prevPageToken")) {
				Video header = new Video();
				header.setCategoryIsSingleVideo(Video.CONTENT_TEXT);
				rows.add(header);
			}
			for (int i = 0; i < ids.size(); i++) {
				boolean pairStart = i % 3 == 1;
				boolean single = i % 3 == 0 || (pairStart && i == ids.size() - 1);
				ids.get(i).setCategoryIsSingleVideo(single ? Video.ONE_ITEM : Video.TWO_ITEMS);
				rows.add(ids.get(i));
			}
			VideoList videoList = new VideoList();
			videoList.setNextPageToken(page.optString("nextPageToken", ""));
			videoList.setVideoList(rows);
			ArrayList<VideoList> result = new ArrayList<VideoList>();
			result.add(videoList);
			return result;
		} catch (JSONException e) {
			Error = "Error: unreadable answer from the video service.";
			return null;
		} catch (IOException e) {
			Error = GetWebService.CONNECTION_ERROR;
			return null;
		}
	}
}
