package com.pellanor.phonedialer.Util;

/**
 * Click callback type of the background list.
 */
public interface FrameClick {
}
