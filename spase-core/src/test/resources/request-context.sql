INSERT INTO IAM_TENANT (ID, TENANT_CODE, PLATFORM_TENANT) VALUES ('p', 'platform', TRUE), ('t', 'acme', FALSE), ('o', 'other', FALSE);
INSERT INTO IAM_BENITY (ID, TENANT_ID, CODE) VALUES ('pb', 'p', 'hq'), ('pb2', 'p', 'lab'), ('b1', 't', 'north'), ('b2', 't', 'south'), ('ob', 'o', 'west');
INSERT INTO IAM_USER (ID, TENANT_ID, USER_NAME, CURRENT_BENITY_ID, ADMIN) VALUES
  ('admin', 'p', 'admin', 'pb', TRUE), ('zs', 't', '张三', 'b1', FALSE), ('nb', 't', 'newbie', NULL, FALSE),
  ('lonely', 't', 'lonely', NULL, FALSE), ('orphan', 'gone', 'orphan', 'b1', FALSE);
INSERT INTO IAM_DEPARTMENT (ID, TENANT_ID, BENITY_ID, CODE, CREATED_BY) VALUES
  ('d2', 't', 'b2', 'D-2', NULL), ('d3', 't', 'b2', 'D-3', 'zs'), ('pd', 'p', 'pb2', 'P-1', NULL);
INSERT INTO IAM_DEPARTMENT_USER (DEPARTMENT_ID, USER_ID) VALUES ('d2', 'nb');
