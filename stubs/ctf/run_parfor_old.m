% Stand-in for the compiled function run_parfor_old, which is not in the sources:
% displays the squares of 1:n, computed in a parfor loop.
function run_parfor_old(n)
  squares = zeros(1, n);
  parfor k = 1:n
    squares(k) = k^2;
  end
  disp(squares);
end
