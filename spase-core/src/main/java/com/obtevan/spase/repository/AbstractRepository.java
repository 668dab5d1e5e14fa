/*
 * Base repository interface for entities with String ids, combining paging and sorting with JPA
 * Specification queries; @NoRepositoryBean keeps Spring Data from creating a bean for it.
 */
package com.obtevan.spase.repository;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.data.repository.PagingAndSortingRepository;

@NoRepositoryBean
public interface AbstractRepository<T> extends PagingAndSortingRepository<T, String>,
        JpaSpecificationExecutor<T> {
}
