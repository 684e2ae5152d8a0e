// Stand-in for com.neurosky.AlgoSdk.NskAlgoProfile (ECG algorithm SDK): a user profile for the algorithms.
package com.neurosky.AlgoSdk;

import java.util.Date;

public class NskAlgoProfile {
    public int userId;
    public String name;
    public int height, weight;
    public boolean gender;
    public Date dob;
}
