package com.calbefen;

// Base of the user plugins: a plugin overrides what its channel offers
public class ConUserAdapter implements IUser {
    @Override
    public void login() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void submitExtraData(UserExtraData data) {
    }

    /**
     * Reports every method as unsupported unless a plugin overrides this.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
