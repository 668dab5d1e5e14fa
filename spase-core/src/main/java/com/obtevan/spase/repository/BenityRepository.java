package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.Benity;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("benityRepository")
public interface BenityRepository extends AbstractRepository<Benity> {

    List<Benity> findListByTenantId(String tenantId);

    List<Benity> findListByIdIn(Set<String> ids);

    Benity findByTenantIdAndCode(String tenantId, String code);

    // Benities of the departments the user belongs to within the user's own tenant
    @Query("select distinct b from Benity b " +
            "where b.id in " +
            "(select d.benityId from Department d " +
            "join d.users u " +
            "where u.tenantId = d.tenantId and u.id = :USER_ID)")
    List<Benity> findUserOwnedBenities(@Param("USER_ID") String userId);

    // Benities of the departments the user belongs to within the given tenant
    @Query("select distinct b from Benity b " +
            "where b.id in " +
            "(select d.benityId from Department d " +
            "join d.users u " +
            "where d.tenantId = :TENANT_ID and u.id = :USER_ID)")
    List<Benity> findUserOwnedBenities(@Param("USER_ID") String userId, @Param("TENANT_ID") String tenantId);

    /**
     * Selects only the code column for the given id.
     */
    @Query("select b.code from Benity b where b.id = :ID")
    String findCodeById(@Param("ID") String id);
}
