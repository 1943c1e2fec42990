/*
 * Exercises DatabaseHandler's favourite-category and liked-video tables on a Robolectric
 * application: every constructor value must come back in the same field, counts must follow adds,
 * updates and deletes, and rows come back in the order they were added.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;

import com.seldezo.newhindimovies.dbhelper.DatabaseHandler;
import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.model.Video;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

	@Test
	public void favouriteCategoriesAreAddedListedUpdatedCountedAndDeleted() {
		// Arguments in the order read back below: id, name, content, image, playlist code,
		// keyword, isPlayList, favourite flag.
		db.addCategoryFav_UnFav(new Category("7", "Classics", "Old films", "c.png", "PLclassics", "", "true", "1"));
		db.addCategoryFav_UnFav(new Category("8", "Comedy", "Laughs", "k.png", "", "comedy", "false", "1"));

		List<Category> all = db.getAllFavUnFav();
		assertEquals(2, all.size());
		// Index 0 is the first category added, so the listing keeps insertion order.
		Category classics = all.get(0);
		assertEquals("7|Classics|Old films|c.png|PLclassics||true|1", classics.getItem_id() + "|" + classics.getName() + "|"
				+ classics.getCategoryContent() + "|" + classics.getImage() + "|" + classics.getPlayListCode() + "|"
				+ classics.getKeyword() + "|" + classics.getIsPlayList() + "|" + classics.getCategoryFavOrUnFav());

		classics.setName("Golden Classics");
		classics.setCategoryFavOrUnFav("0");
		// The update reports one changed row, and the stored name and flag change with it.
		assertEquals(1, db.updateCategoriesFavUnFav(classics));
		Category updated = db.getAllFavUnFav().get(0);
		assertEquals("Golden Classics|0", updated.getName() + "|" + updated.getCategoryFavOrUnFav());

		// Deleting needs only the id, so the one-argument constructor is enough.
		db.deleteFavUnFaveCategories(new Category("8"));
		assertEquals(1, db.getFavUnfavCategoriesCount());
	}

	@Test
	public void likedVideosAreAddedListedCountedAndDeleted() {
		db.addCVideos_Like_DisLike(new Video("abc", "First", "a.jpg", "0", "1"));
		// The same video id is stored twice, giving a count of 3; deleting "abc" then removes both
		// copies, leaving 1.
		db.addCVideos_Like_DisLike(new Video("abc", "First again", "a.jpg", "0", "1"));
		db.addCVideos_Like_DisLike(new Video("xyz", "Second", "x.jpg", "0", "1"));

		Video first = db.getAllVideosLikeDisLike().get(0);
		assertEquals("abc|First|a.jpg|0|1", first.getVideoId() + "|" + first.getVideoTitle() + "|"
				+ first.getVideoImageURL() + "|" + first.getIsRedirection() + "|" + first.getVideoLikeDisLike());
		assertEquals(3, db.getVideoLikeCount());

		db.deleteVideoLike(new Video("abc"));
		assertEquals(1, db.getVideoLikeCount());
	}
}
