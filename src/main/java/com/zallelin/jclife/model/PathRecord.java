package com.zallelin.jclife.model;

// A stored run (table PATH_RECORD); the same fields as PathRecorderror, the runs whose upload failed.
public class PathRecord extends PathRecorderror {
}
