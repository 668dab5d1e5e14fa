/*
 * Runs a paged department search. It extends the shared tenant and benity condition with
 * contains-matches on code and name, counts the matching rows, applies an optional sort and reads
 * one page. It then wraps the list and total in a Spring Page.
 */
package com.obtevan.spase.repository.custom.impl;

import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.request.DepartmentSearchRequest;
import com.obtevan.spase.repository.custom.AbstractCustomRepository;
import com.obtevan.spase.repository.custom.DepartmentCustomRepository;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.repository.support.PageableExecutionUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;
import org.torpedoquery.jpa.OnGoingLogicalCondition;
import org.torpedoquery.jpa.Query;
import org.torpedoquery.jpa.Torpedo;

import static org.torpedoquery.jpa.Torpedo.asc;
import static org.torpedoquery.jpa.Torpedo.count;
import static org.torpedoquery.jpa.Torpedo.desc;
import static org.torpedoquery.jpa.Torpedo.orderBy;
import static org.torpedoquery.jpa.Torpedo.select;

@Repository
public class DepartmentRepositoryImpl extends AbstractCustomRepository implements DepartmentCustomRepository {

    @Override
    public Page<Department> search(DepartmentSearchRequest searchRequest) {
        Pageable pageable = searchRequest.resolvePageable();
        Department from = Torpedo.from(Department.class);
        OnGoingLogicalCondition condition = buildWhereCondition(from, searchRequest);
        // like().any matches the value anywhere in the column, so "HR" finds "HR01" and "XHR"; a
        // null or empty field adds no filter.
        if (!StringUtils.isEmpty(searchRequest.getCode())) {
            condition.and(from.getCode()).like().any(searchRequest.getCode());
        }
        if (!StringUtils.isEmpty(searchRequest.getName())) {
            condition.and(from.getName()).like().any(searchRequest.getName());
        }
        Torpedo.where(condition);
        // The count is built, frozen and run before any orderBy call, so ordering is registered
        // only after the total is known and targets the list query.
        Query<Long> countQuery = select(count(from)).freeze();
        Query<Department> listQuery = select(from);
        // An empty result from the count query is read as a total of zero.
        long total = countQuery.get(entityManager).orElse(0L);
        // sortBy is compared ignoring case with "code" and "name"; any other value leaves the
        // order unset, and any direction other than ASC, null included, sorts descending.
        if ("code".equalsIgnoreCase(searchRequest.getSortBy())) {
            orderBy(Sort.Direction.ASC == searchRequest.getSortDirection() ? asc(from.getCode()) : desc(from.getCode()));
        }
        if ("name".equalsIgnoreCase(searchRequest.getSortBy())) {
            orderBy(Sort.Direction.ASC == searchRequest.getSortDirection() ? asc(from.getName()) : desc(from.getName()));
        }
        // A zero-based page 2 of size 20 skips 40 rows and reads at most 20.
        List<Department> content = listQuery
                .setFirstResult(pageable.getOffset()).setMaxResults(pageable.getPageSize())
                .list(entityManager);
        return PageableExecutionUtils.getPage(content, pageable, () -> total);
    }

}
