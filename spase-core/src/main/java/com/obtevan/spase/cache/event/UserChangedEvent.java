/*
 * Spring application event carrying a UserChanged payload, exposed typed through the covariant
 * getSource override.
 */
package com.obtevan.spase.cache.event;

import org.springframework.context.ApplicationEvent;

public class UserChangedEvent extends ApplicationEvent {

    private UserChanged user;

    public UserChangedEvent(UserChanged user) {
        super(user);
        this.user = user;
    }

    @Override
    public UserChanged getSource() {
        return user;
    }
}
