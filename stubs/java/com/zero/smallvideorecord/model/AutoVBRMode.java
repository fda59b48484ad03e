/*
 * Stand-in for the video library's variable bit-rate setting (no registry serves it).
 */
package com.zero.smallvideorecord.model;

public class AutoVBRMode {
}
