/*
 * Holds the remote image locations for 30 picture frames as two public static String arrays read
 * by the same index: thumbUrls for small previews and frameUrls for the full-size images. Nothing
 * here is computed or checked; callers index the arrays directly, so any index they use must lie
 * between 0 and 29.
 */
package pearl.profile.picmaker;

/**
 * Has only static fields and no methods, so it is used without creating an instance.
 */
public class ImageUrl 
{
    /**
     * Thumbnail entry i points to frames_set(i+1)b.png under thumb_image; for example, index 0
     * names set 1 and index 29 names set 30. The arrays are public and not final, so any code can
     * replace an entry or the whole array at runtime and every reader sees the change. Reading
     * index 30 or a negative index throws ArrayIndexOutOfBoundsException, so loops should use
     * thumbUrls.length rather than a fixed count.
     */
    public static String thumbUrls[] =
        {  
    	"http://ads.example/profile_pick_maker/thumb_image/frames_set1b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set2b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set3b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set4b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set5b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set6b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set7b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set8b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set9b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set10b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set11b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set12b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set13b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set14b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set15b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set16b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set17b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set18b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set19b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set20b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set21b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set22b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set23b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set24b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set25b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set26b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set27b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set28b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set29b.png",
		"http://ads.example/profile_pick_maker/thumb_image/frames_set30b.png",
		};
	
	
    /**
     * Full-size frames, parallel to thumbUrls. Entry i is frames_set(i+1).png, the same name
     * without the "b", under main_image instead of thumb_image. Both arrays hold 30 entries in the
     * same order; adding or moving a frame in one means doing the same in the other, or an index
     * will point at a different set.
     */
    public static String frameUrls[] = 
    {
    	"http://ads.example/profile_pick_maker/main_image/frames_set1.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set2.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set3.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set4.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set5.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set6.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set7.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set8.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set9.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set10.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set11.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set12.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set13.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set14.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set15.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set16.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set17.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set18.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set19.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set20.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set21.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set22.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set23.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set24.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set25.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set26.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set27.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set28.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set29.png",
		"http://ads.example/profile_pick_maker/main_image/frames_set30.png",
    };
	
	
	
}
