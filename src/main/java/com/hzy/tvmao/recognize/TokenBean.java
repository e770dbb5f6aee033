package com.hzy.tvmao.recognize;

/**
 * The recogniser's access token, as /m/token answers it.
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
