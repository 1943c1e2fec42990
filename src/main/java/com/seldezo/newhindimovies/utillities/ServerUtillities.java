package com.seldezo.newhindimovies.utillities;

/**
 * YouTube Data API endpoints and key; static but not final, like Global's URLs, so they can be
 * pointed elsewhere while the app runs.
 */
public class ServerUtillities {

	public static String apiUrl = "https://www.googleapis.com/youtube/v3/";
	public static String apiKey = "YOUR_YOUTUBE_API_KEY";
	public static String videoThumbUrl = "https://img.youtube.com/vi/";
	public static String videoShareLink = "https://www.youtube.com/watch?v=";
}
