package com.mibelix.input.network.bean;

/**
 * One emoji category of EmojiTypeResult (GetEmojiType, 1084); nothing reads its fields yet.
 */
public class EmojiTypeBean {
}
