// Stand-in for Fast Android Networking (com.androidnetworking): request priority (kept on the request; OkHttp runs requests in order of arrival).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
