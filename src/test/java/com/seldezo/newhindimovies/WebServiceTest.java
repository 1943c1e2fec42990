/*
 * Calls the app's web-service classes directly against the replacement server. It checks how
 * YouTube pages become list rows, and how API errors and unreachable hosts set an error and give
 * null. It also checks how the XML backend answers with categories or an Exception element.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldezo.newhindimovies.model.Video;
import com.seldezo.newhindimovies.model.VideoList;
import com.seldezo.newhindimovies.utillities.ServerUtillities;
import com.seldezo.newhindimovies.utillities.XMLParser;
import com.seldezo.newhindimovies.webservice.GetWebService;
import com.seldezo.newhindimovies.webservice.YoutubeSearch;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.w3c.dom.Element;

public class WebServiceTest extends ServerTest {

	/**
	 * Port 1 on the loopback address, where the tests expect no listener, so that the connection
	 * fails.
	 */
	private static final String CLOSED_PORT = "http://127.0.0.1:1/";

	@Test
	public void searchPagesAreLaidOutWithoutHolesAndOnlyTheFirstHasTheHeader() throws Exception {
		// The first search page starts with a type-0 header row that has no id, and the videos
		// follow as types 1 and 2.
		assertEquals("[0, 1 comedy01, 2 comedy02, 2 comedy03, 1 comedy04] next=", page("search",
				"search?part=snippet&q=comedy&key=k&maxResults=15"));
		// Token P25 gives matches 25 to 29, which are newhindi26 to newhindi30 and end the
		// playlist, so the server sends no next token and the page's token is empty.
		assertEquals("[1 newhindi26, 2 newhindi27, 2 newhindi28, 1 newhindi29, 1 newhindi30] next=", page("playlist",
				"playlistItems?part=snippet&playlistId=PLnewhindi&key=k&maxResults=15&pageToken=P25"));
	}

	@Test
	public void apiErrorsAndUnreachableServersSetErrorAndNoResult() throws Exception {
		YoutubeSearch search = new YoutubeSearch();
		search.setParsingMethod("playlist");
		// With no key parameter, the server answers 400 with the missing-key message.
		assertNull(search.callWebService(ServerUtillities.apiUrl + "playlistItems?part=snippet&playlistId=PLclassics", 0));
		assertEquals("The request is missing a valid API key.", search.Error);
		assertNull(search.callWebService(CLOSED_PORT + "playlistItems?part=snippet&playlistId=PLclassics&key=k", 0));
		assertEquals("Error: Internet connection problem.", search.Error);
	}

	@Test
	public void backendIsPostedThePackageAndFailuresComeBackAsExceptions() throws Exception {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("PackageName", "com.seldezo.newhindimovies"));
		XMLParser parser = new XMLParser();
		String url = Global.ServiceUrl + "?format=xml&appId=149";
		Element first = (Element) parser.getDomElement(new GetWebService().callWebService(url, pairs))
				.getElementsByTagName("category").item(0);
		assertEquals("New Releases", parser.getValue(first, "name"));
		assertEquals("", parser.getValue(first, "no_such_tag"));

		// Null pairs post no PackageName, which the server checks before it checks the appId.
		assertEquals("PackageName is required.", exception(new GetWebService().callWebService(url, null)));
		assertEquals("Error: Internet connection problem.", exception(new GetWebService().callWebService(CLOSED_PORT, pairs)));
		// Text that is not XML gives a result with no elements, not null.
		assertEquals(0, parser.getDomElement("{\"items\": []}").getElementsByTagName("*").getLength());
	}

	private static String exception(String xml) {
		return new XMLParser().getDomElement(xml).getElementsByTagName("Exception").item(0).getTextContent();
	}

	private static String page(String method, String query) throws Exception {
		YoutubeSearch search = new YoutubeSearch();
		search.setParsingMethod(method);
		VideoList page = search.callWebService(ServerUtillities.apiUrl + query, 0).get(0);
		List<String> rows = new ArrayList<String>();
		for (Video video : page.getVideoList()) {
			// Each row is its type, followed by its video id when it has one.
			rows.add(video.getCategoryIsSingleVideo() + (video.getVideoId() == null ? "" : " " + video.getVideoId()));
		}
		return rows + " next=" + page.getNextPageToken();
	}
}
