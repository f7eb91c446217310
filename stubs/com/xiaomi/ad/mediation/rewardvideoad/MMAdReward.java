// Stand-in for the MiMo ad SDK: the reward handed over once a reward video is watched.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
