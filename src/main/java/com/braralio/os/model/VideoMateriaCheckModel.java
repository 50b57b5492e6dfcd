/*
 * Holds integer check results for each of three platforms as separate lists.
 */
package com.braralio.os.model;

import java.util.List;

public class VideoMateriaCheckModel {

    // facebook素材检查结果
    public List<Integer> facebook;

    // twitter素材检查结果
    public List<Integer> twitter;

    // instagram素材检查结果
    public List<Integer> instagram;
}
