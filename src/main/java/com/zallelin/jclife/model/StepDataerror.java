package com.zallelin.jclife.model;

// A day's step totals whose upload failed (table STEP_DATAERROR); the same fields as StepData.
public class StepDataerror extends StepData {
}
