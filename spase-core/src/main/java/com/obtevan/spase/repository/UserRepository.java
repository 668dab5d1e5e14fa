/*
 * Repository for users. The lookups by user name, email and id fetch-join the groups so they load
 * with the user in one query. findIdByUserName reads only the id. The bulk update changes
 * currentBenityId directly in the database.
 */
package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.User;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("userRepository")
public interface UserRepository extends AbstractRepository<User> {

    @Query("select u from User u " +
            "left join fetch u.groups " +
            "where u.userName = :USERNAME")
    User findByUserName(@Param("USERNAME") String userName);

    @Query("select u from User u " +
            "left join fetch u.groups " +
            "where u.email = :EMAIL")
    User findByEmail(@Param("EMAIL") String email);

    @Query("select u from User u " +
            "left join fetch u.groups " +
            "where u.id = :ID")
    User findById(@Param("ID") String id);

    @Query("select u.id from User u where u.userName = :userName")
    String findIdByUserName(@Param("userName") String userName);

    /**
     * A bulk update skips the persistence context, so already loaded User instances keep the old
     * value; modifying queries also need an active transaction.
     */
    @Modifying
    @Query("update User u " +
            "set u.currentBenityId = :BENITY_ID " +
            "where u.id = :USER_ID")
    void updateUserCurrentBenityId(@Param("USER_ID") String userId, @Param("BENITY_ID") String benityId);
}
