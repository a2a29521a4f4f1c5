create table if not exists target (id int primary key, urls text, path varchar(255));
