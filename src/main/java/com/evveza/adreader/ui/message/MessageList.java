/*
 * Holds one page of the message feed as Gson maps it from JSON: an ids string plus a list of
 * entries. The activity reads the fields directly, logging the ids string when the first page is
 * shown and using each entry's id, jump URL, image URL and type for its row.
 */
package com.evveza.adreader.ui.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageList {

    /**
     * Kept as one raw string and forwarded as-is in the first-page display event.
     */
    @SerializedName("ids")
    String messageIds;

    @SerializedName("list")
    ArrayList<Message2> messages;

    public ArrayList<Message2> getMessages() {
        return messages;
    }


    public static class Message2{

        @SerializedName("id")
        int messageId;

        @SerializedName("createTime")
        String createTime;

        @SerializedName("typeDesc")
        String typeDesc;

        /**
         * Chooses the row icon: 1, 2 and 3 each map to an icon, and other values set none.
         */
        @SerializedName("type")
        int type;

        @SerializedName("jumpUrl")
        String jumpUrl;

        @SerializedName("title")
        String title;

        @SerializedName("content")
        String content;

        @SerializedName("imageUrl")
        String imageUrl;

        public String getContent() {
            return content;
        }

        public int getId() {
            return messageId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }
    }

}
