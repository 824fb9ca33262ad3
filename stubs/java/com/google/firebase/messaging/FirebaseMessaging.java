/*
 * Stand-in for Firebase Cloud Messaging, whose servers and Google Play services cannot be had
 * here: only the members the app calls.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribing again to a topic keeps a single subscription. */
    public void subscribeToTopic(String topic) {
        // Only records the topic locally; Firebase returns a Task and subscribes through its
        // servers.
        topics.add(topic);
    }

    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
