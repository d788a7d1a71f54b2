// Stand-in for the Weibo SDK's TextObject: shared text (in g).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
}
