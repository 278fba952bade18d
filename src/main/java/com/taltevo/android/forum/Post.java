package com.taltevo.android.forum;

import com.taltevo.customsp.rest.forum.PostDTO;

/** A forum post as the post list holds it. */
public class Post {
    private final PostDTO postDTO;

    public Post(PostDTO postDTO) {
        this.postDTO = postDTO;
    }

    public PostDTO getPostDTO() {
        return postDTO;
    }
}
