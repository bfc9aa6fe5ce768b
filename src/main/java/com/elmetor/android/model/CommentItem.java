/*
 * Plain holder for one comment's author name, author image url, text and id. Every field starts as
 * "", and each setter runs Kotlin's checkParameterIsNotNull, which throws on null, so no getter
 * ever returns null.
 */
package com.elmetor.android.model;

public final class CommentItem {
    private String userName = "";
    private String userImageUrl = "";
    private String text = "";
    private String commentId = "";


    public final String getText() {
        return this.text;
    }

    public final void setText(String str) {
        // The "<set-?>" label only names the parameter in the exception message when the check
        // fails.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.text = str;
    }


    public final String getCommentId() {
        return this.commentId;
    }

    public final void setCommentId(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.commentId = str;
    }


    public final String getUserImageUrl() {
        return this.userImageUrl;
    }

    public final void setUserImageUrl(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.userImageUrl = str;
    }


    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.userName = str;
    }
}
